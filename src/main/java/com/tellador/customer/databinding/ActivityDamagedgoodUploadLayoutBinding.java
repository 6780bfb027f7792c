/*
 * Declares the view references of an upload form for the data binding library: checkboxes, text
 * inputs, a tag flow layout, image and video preview views, and four included layouts held as
 * their own bindings. The class is abstract and only stores what its protected constructor
 * receives, so a concrete subclass must find the views and pass them in. The three
 * LayoutInputHorizontalBinding fields reuse one row layout for separate inputs, and toolbarIn
 * holds the toolbar's binding.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixsatix.bclient.stores.widget.ArcProgressView;
import com.ixsatix.bclient.stores.widget.PersonItemView;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class ActivityDamagedgoodUploadLayoutBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox agreePrivacyButton;

    @NonNull
    public final ArcProgressView arvProgressView;

    @NonNull
    public final LinearLayout bottomPanel;

    /**
     * Bindings of included layouts: reach their inner views through these objects, not through
     * fields of this class.
     */
    @NonNull
    public final LayoutInputHorizontalBinding brandInputLL;

    @NonNull
    public final LinearLayoutCompat centerPanel;

    @NonNull
    public final LayoutInputHorizontalBinding countInputLayout;

    @NonNull
    public final PersonItemView currentLocLayout;

    /**
     * fullWriteCb and simpleWriteCb are separate CheckBoxes, and nothing here links them, so any
     * choice between them is left to the code using this binding.
     */
    @NonNull
    public final CheckBox fullWriteCb;

    @NonNull
    public final ImageView headImg;

    @NonNull
    public final ConstraintLayout howLongLayout;

    @NonNull
    public final EditText inputDescLayout;

    @NonNull
    public final EditText inputKeyWord;

    @NonNull
    public final LinearLayoutCompat takePicLayout;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView privacyButtonLabel;

    @NonNull
    public final TextView selectGoodTypeLabel;

    @NonNull
    public final LinearLayout selectVideoLayout;

    @NonNull
    public final CheckBox simpleWriteCb;

    @NonNull
    public final TagFlowLayout tagFlowLayout;

    @NonNull
    public final ImageView takePicAddIv;

    @NonNull
    public final CommonBackToolbarOprBinding toolbarIn;

    @NonNull
    public final FrameLayout formLayout;

    @NonNull
    public final LayoutInputHorizontalBinding unitInputLayout;

    @NonNull
    public final LinearLayoutCompat uploadLayout;

    @NonNull
    public final ImageView uploadCloseIv;

    @NonNull
    public final TextView userNameTv;

    @NonNull
    public final LinearLayout userTopPanel;

    @NonNull
    public final ImageView videoPreViewIv;

    @NonNull
    public final ConstraintLayout videoPreViewLayout;

    /**
     * Passes the binding component, the root view and the count of observable local fields to
     * ViewDataBinding, which sizes its change tracking from that count, then stores each view.
     * Several parameters share a type (three LayoutInputHorizontalBinding, several ImageView and
     * CheckBox), so a swapped argument still compiles; the subclass must match the parameter order
     * exactly.
     */
    protected ActivityDamagedgoodUploadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                     CheckBox agreePrivacyButton, ArcProgressView arvProgressView, LinearLayout bottomPanel,
                                                     LayoutInputHorizontalBinding brandInputLL, LinearLayoutCompat centerPanel,
                                                     LayoutInputHorizontalBinding countInputLayout, PersonItemView currentLocLayout,
                                                     CheckBox fullWriteCb, ImageView headImg, ConstraintLayout howLongLayout,
                                                     EditText inputDescLayout, EditText inputKeyWord, LinearLayoutCompat takePicLayout,
                                                     TextView label, TextView privacyButtonLabel, TextView selectGoodTypeLabel,
                                                     LinearLayout selectVideoLayout, CheckBox simpleWriteCb, TagFlowLayout tagFlowLayout,
                                                     ImageView takePicAddIv, CommonBackToolbarOprBinding toolbarIn, FrameLayout formLayout,
                                                     LayoutInputHorizontalBinding unitInputLayout, LinearLayoutCompat uploadLayout,
                                                     ImageView uploadCloseIv, TextView userNameTv, LinearLayout userTopPanel,
                                                     ImageView videoPreViewIv, ConstraintLayout videoPreViewLayout) {
        // Java requires this call first; ViewDataBinding keeps _root as the view later returned by
        // getRoot, and the fields below are set only afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.agreePrivacyButton = agreePrivacyButton;
        this.arvProgressView = arvProgressView;
        this.bottomPanel = bottomPanel;
        this.brandInputLL = brandInputLL;
        this.centerPanel = centerPanel;
        this.countInputLayout = countInputLayout;
        this.currentLocLayout = currentLocLayout;
        this.fullWriteCb = fullWriteCb;
        this.headImg = headImg;
        this.howLongLayout = howLongLayout;
        this.inputDescLayout = inputDescLayout;
        this.inputKeyWord = inputKeyWord;
        this.takePicLayout = takePicLayout;
        this.label = label;
        this.privacyButtonLabel = privacyButtonLabel;
        this.selectGoodTypeLabel = selectGoodTypeLabel;
        this.selectVideoLayout = selectVideoLayout;
        this.simpleWriteCb = simpleWriteCb;
        this.tagFlowLayout = tagFlowLayout;
        this.takePicAddIv = takePicAddIv;
        this.toolbarIn = toolbarIn;
        this.formLayout = formLayout;
        this.unitInputLayout = unitInputLayout;
        this.uploadLayout = uploadLayout;
        this.uploadCloseIv = uploadCloseIv;
        this.userNameTv = userNameTv;
        this.userTopPanel = userTopPanel;
        this.videoPreViewIv = videoPreViewIv;
        this.videoPreViewLayout = videoPreViewLayout;
    }
}
