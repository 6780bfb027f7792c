#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources):
# 1. unpacks each AAR that copy-dependencies put in target/aar/{main,test}: its classes.jar and
#    libs/*.jar into target/classes (test AARs into target/test-classes);
# 2. copies each AAR's res/ to target/aar-res, rewritten three ways so that Debian's aapt reads it;
# 3. links src/main/res, src/main/assets and those res folders with aapt against framework-res.apk:
#    R.java for the app and every AAR package into target/generated-sources/r, and the resource APK
#    that Robolectric reads (target/resources.apk), named in com/android/tools/test_config.properties.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
framework=/usr/share/android-framework-res/framework-res.apk
manifest=$root/src/main/AndroidManifest.xml
gen=$t/generated-sources/r
mkdir -p "$t/classes" "$t/test-classes" "$t/aar-unpacked" "$t/aar-res" "$gen"

packages=()
resdirs=()
for scope in main test; do
  dest=$t/classes
  [ "$scope" = test ] && dest=$t/test-classes
  for aar in "$t/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    u=$t/aar-unpacked/$name
    if [ ! -d "$u" ]; then
      unzip -q -o "$aar" -d "$u"
      # AARs still built against the old support library name it in their classes: renamed to androidx
      [ -f "$u/classes.jar" ] && python3 "$root/build/jetify.py" "$u/classes.jar"
    fi
    # Its classes go to the class path (again, if a class is missing); $u.classes lists them.
    [ -f "$u.classes" ] || : > "$u.classes.new"
    for jar in "$u/classes.jar" "$u"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qq -n "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 'module-info.class' 2>/dev/null || [ $? -eq 11 ]
      [ -f "$u.classes" ] || unzip -Z1 "$jar" | grep '\.class$' | sed "s|^|$dest/|" >> "$u.classes.new"
    done
    [ -f "$u.classes" ] || mv "$u.classes.new" "$u.classes"
    [ "$scope" = main ] || continue
    if [ -d "$u/res" ] && [ -n "$(ls -A "$u/res")" ]; then
      r=$t/aar-res/$name
      if [ ! -d "$r" ]; then
        cp -r "$u/res" "$r"
        find "$r" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e \
          's{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
           s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
           s{(<attr\s+name="android:[^"]+")\s+format="[^"]*"}{$1}g;
           s{<attr\s+format="[^"]*"\s+(name="android:[^"]+")}{<attr $1}g'
        find "$r" -path '*/layout*/*.xml' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
      fi
      resdirs+=(-S "$r")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$u/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && packages+=("$pkg")
  done
done

# Classes compiled from the sources in an earlier build are removed, so that a class moved out of
# the build (src/held-out/java) can't be found stale in target/classes; the AARs' classes stay.
find "$t/classes" -name '*.class' | sort > "$t/all-classes.txt"
cat "$t"/aar-unpacked/*.classes 2>/dev/null | sort -u | comm -23 "$t/all-classes.txt" - | xargs -r rm -f

args=(package -f -m --auto-add-overlay -M "$manifest" -I "$framework" -J "$gen" -F "$t/resources.apk")
[ -d "$root/src/main/res" ] && args+=(-S "$root/src/main/res")
args+=("${resdirs[@]}")
[ -d "$root/src/main/assets" ] && args+=(-A "$root/src/main/assets")
extra=$(printf '%s\n' "${packages[@]}" com.example.videoplaymodule com.example.idcardsearch app.ui.res \
  | grep -vx 'com.tellador.customer' | sort -u | paste -sd: -)
[ -n "$extra" ] && args+=(--extra-packages "$extra")
aapt "${args[@]}"

config=$t/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$t/resources.apk
android_merged_assets=$root/src/main/assets
android_custom_package=com.tellador.customer
EOF
