/*
 * Holds a flat record of content fields that Gson fills from JSON and that Android components pass
 * to each other through a Parcel. The secondary Parcel constructor and writeToParcel must read and
 * write the same fields in the same order, and the companion CREATOR rebuilds instances through
 * that constructor. equals and hashCode cover a matching subset of the fields. The mark* and is*
 * methods turn the integer flags into booleans and back, while the url getter and sourceType()
 * work out their results on each call rather than returning the stored value as it is.
 */
package com.tellador.customer.model.entity.res

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.tellador.customer.app.AppConfigs.ExtUrlHelper
import com.tellador.customer.model.net.GsonSkip
import java.util.Objects

//课程视频封面信息
open class LessonContentModel() : Parcelable {
    /**
     * Parcel creator required by the Parcelable contract; createFromParcel hands the whole parcel
     * to the secondary constructor, so the field order defined there is the order the parcel must
     * hold.
     */
    companion object CREATOR : Parcelable.Creator<LessonContentModel> {
        /**
         * One instance built with default values when the companion is first used; every caller of
         * getEmpty shares it.
         */
        private val empty = LessonContentModel()

        override fun createFromParcel(parcel: Parcel): LessonContentModel {
            return LessonContentModel(parcel)
        }

        override fun newArray(size: Int): Array<LessonContentModel?> {
            return arrayOfNulls(size)
        }

        /**
         * Returns the same mutable object on every call, so a change made through one caller's
         * reference is seen by every other caller.
         */
        fun getEmpty(): LessonContentModel {
            return empty;
        }
    }

    var avatarUrl:String? = ""
    var certificateIntro: String? = ""
    var count: Int = 0
    var score: Int = 0
    var courseIntro: String? = ""
    var courseName: String? = ""
    var courseNo: String? = ""
    var courseType: String?= ""
    /**
     * Integer flag written by markCollect as 1 or 0; isHasCollect treats only the value 1 as true.
     */
    var has: Int = 0
    var hasComment = 0
    var hasOffer = 0

    /**
     * 点赞状态
     */
    var hasPraise = 0

    var id = 0
    var img: String? = ""
    var intro: String? = ""
    var introduce: String? = ""
    var isMoney = 0

    var modelName: String? = ""
    var name: String? = ""

    var sid = 0
    var stage: String? = ""
    var status = 0
    var teacherId = 0
    var teacherIntro: String? = ""
    var techName: String? = ""
    var teacherName: String? = ""
    var techType: String? = ""

    var time: Long = 0

    var createTime: Long = 0
    var title: String? = ""
    var type: String? = ""
    /**
     * Every read passes the stored value through ExtUrlHelper.getExtUrl, with null first replaced
     * by an empty string, so callers never see the raw field.
     */
    var url: String? = null
        get() = geExtUrl(field);
    var videoTime: Long = 0

    var vid: Int = 0

    var stageId = 0
    var courseTypeId = 0
    var commentCount: Int = 0

    var praiseCount = 0

    var source: Int = 0

    /**
     * 上传标记
     */
    @GsonSkip
    var uploadFlag: Int = 0;

    var videoWidth: Int = 0
    var videoHeight: Int = 0


    var keyWord: String? = ""

    /**
     * Starts at 2 and keeps that value until sourceType() finds a numeric type or a parcel
     * supplies another value.
     */
    @GsonSkip
    private var sourceType: Int = 2;


    var outId: Int = 0

    //用户id
    var userId: Int = 0

    //好友状态 0未申请 1已申请 2已通过
    var hasAdd: Int = 0
    var collectCount: Int = 0;

    //商品类型
    var goodsType: String = ""

    //商品价格
    var price:String? = null
    var weekSupply:String? = null
    //商品日能
    var daySupply:String? = null
    var total:String? = null
    //昵称
    var nickName:String?=null
    var isSameIndustry:Boolean = false

    var model:Int = 0
    var deserveCount:Int = 0
    var noDeserveCount:Int = 0
    var city:String? = null
    var hasDeserve:Int = 0
    var hasNoDeserve:Int = 0

    var brand:String?=null
    var unit:String?=null
    var number:String?=null

    //审核状态
    var reviewStatus:Int?=null

    //数据完整标记
    @SerializedName("complete")
    var completeFlag:Int=0

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side only shifts every later read onto the wrong data.
     */
    constructor(parcel: Parcel) : this() {
        // For these fields a null string in the parcel is stored as an empty string, so after a
        // round trip they are never null.
        avatarUrl = parcel.readString()?:""
        certificateIntro = parcel.readString()?:""
        count = parcel.readInt()
        score = parcel.readInt()
        courseIntro = parcel.readString()?:""
        courseName = parcel.readString()?:""
        courseNo = parcel.readString()?:""
        courseType = parcel.readString()?:""
        has = parcel.readInt()
        hasComment = parcel.readInt()
        hasOffer = parcel.readInt()
        hasPraise = parcel.readInt()
        id = parcel.readInt()
        img = parcel.readString()?:""
        intro = parcel.readString()?:""
        introduce = parcel.readString()?:""
        isMoney = parcel.readInt()
        modelName = parcel.readString()?:""
        name = parcel.readString()?:""
        sid = parcel.readInt()
        stage = parcel.readString()?:""
        status = parcel.readInt()
        teacherId = parcel.readInt()
        teacherIntro = parcel.readString()?:""
        techName = parcel.readString()?:""
        teacherName = parcel.readString()?:""
        techType = parcel.readString()?:""
        time = parcel.readLong()
        createTime = parcel.readLong()
        title = parcel.readString()?:""
        type = parcel.readString()?:""
        // The parcel holds the getter's output, not the raw field, so the restored field already
        // carries the processed URL, and each later read passes it through getExtUrl again.
        url = parcel.readString()?:""
        videoTime = parcel.readLong()
        vid = parcel.readInt()
        stageId = parcel.readInt()
        courseTypeId = parcel.readInt()
        commentCount = parcel.readInt()
        praiseCount = parcel.readInt()
        source = parcel.readInt()
        uploadFlag = parcel.readInt()
        videoWidth = parcel.readInt()
        videoHeight = parcel.readInt()
        keyWord = parcel.readString()?:""
        sourceType = parcel.readInt()
        outId = parcel.readInt()
        userId = parcel.readInt()
        hasAdd = parcel.readInt()
        collectCount = parcel.readInt()
        // Unlike the earlier string fields, these keep null when the parcel holds null.
        price = parcel.readString()
        weekSupply = parcel.readString()
        daySupply = parcel.readString()
        total = parcel.readString()
        nickName = parcel.readString()
        // The reader and the writer choose the same encoding from the same SDK check, a boolean on
        // Android Q and later and an int elsewhere, so both sides stay in step on one device.
        isSameIndustry= if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            parcel.readBoolean()
        }else{
            parcel.readInt()>0
        }
        model = parcel.readInt()
        deserveCount = parcel.readInt()
        noDeserveCount = parcel.readInt()
        city = parcel.readString()
        hasDeserve = parcel.readInt()
        hasNoDeserve = parcel.readInt()
        brand = parcel.readString()
        unit = parcel.readString()
        number = parcel.readString()
        // readInt never returns null, so a reviewStatus that was null before parcelling comes back
        // as 0.
        reviewStatus = parcel.readInt()
        goodsType=parcel.readString()?:""
        completeFlag = parcel.readInt()
    }

    /**
     * Turns a null into an empty string before calling the helper, so getExtUrl is always given a
     * non-null argument.
     */
    private fun geExtUrl(urlVal: String?): String? {
        return ExtUrlHelper.getExtUrl(urlVal ?: "");
    }

    fun commentCount(): Int {
        return this.commentCount;
    }

    /**
     * The play count is stored in the count field; this getter and the setter below only read and
     * write that field.
     */
    fun playCount(): Int {
        return this.count;
    }

    fun playCount(count: Int) {
        this.count = count
    }

    fun praiseCount(): Int {
        return this.praiseCount;
    }

    /**
     * Compares a fixed subset of fields; count, praiseCount, videoWidth, videoHeight, keyWord,
     * userId, city, completeFlag and the other fields left out here do not affect equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes, so an instance of a subclass is never equal to a plain
        // LessonContentModel, even when every compared field matches.
        if (javaClass != other?.javaClass) return false
        other as LessonContentModel
        if (avatarUrl != other.avatarUrl) return false
        if (certificateIntro != other.certificateIntro) return false
        if (hasAdd != other.hasAdd) return false
        if (score != other.score) return false
        if (courseIntro != other.courseIntro) return false
        if (courseName != other.courseName) return false
        if (courseNo != other.courseNo) return false
        if (courseType != other.courseType) return false
        if (has != other.has) return false
        if (hasComment != other.hasComment) return false
        if (hasOffer != other.hasOffer) return false
        if (hasPraise != other.hasPraise) return false
        if (id != other.id) return false
        if (img != other.img) return false
        if (intro != other.intro) return false
        if (introduce != other.introduce) return false
        if (isMoney != other.isMoney) return false
        if (modelName != other.modelName) return false
        if (name != other.name) return false
        if (sid != other.sid) return false
        if (stage != other.stage) return false
        if (status != other.status) return false
        if (teacherId != other.teacherId) return false
        if (teacherIntro != other.teacherIntro) return false
        if (techName != other.techName) return false
        if (teacherName != other.teacherName) return false
        if (techType != other.techType) return false
        if (time != other.time) return false
        if (createTime != other.createTime) return false
        if (title != other.title) return false
        if (type != other.type) return false
        // Both sides go through the url getter, so the values compared are the processed URLs, not
        // the stored fields.
        if (url != other.url) return false
        if (videoTime != other.videoTime) return false
        if (vid != other.vid) return false
        if (stageId != other.stageId) return false
        if (courseTypeId != other.courseTypeId) return false
        if (commentCount != other.commentCount) return false
        if (source != other.source) return false
        if (uploadFlag != other.uploadFlag) return false
        if (price!=other.price)return false
        if (weekSupply!=other.weekSupply)return false
        if (daySupply!=other.daySupply)return false
        if (total!=other.total)return false
        if (nickName!=other.nickName)return false
        if (deserveCount!=other.deserveCount)return false
        if (noDeserveCount!=other.noDeserveCount)return false

        if (brand!=other.brand)return false
        if (unit!=other.unit)return false
        if (number!=other.number)return false
        if (reviewStatus!=other.reviewStatus)return false

        if (goodsType!=other.goodsType)return false

        return true
    }

    /**
     * Every field hashed here is also compared in equals, so two equal objects get the same hash.
     * Because the fields are mutable, an object changed after it was put in a hash-based
     * collection can no longer be found there.
     */
    override fun hashCode(): Int {
        // Kotlin's nullable hashCode extension returns 0 for null, so null string fields do not
        // throw here.
        var result = avatarUrl.hashCode()
        result = 31 * result + certificateIntro.hashCode()
        result = 31 * result + courseIntro.hashCode()
        result = 31 * result + courseName.hashCode()
        result = 31 * result + courseNo.hashCode()
        result = 31 * result + courseType.hashCode()
        result = 31 * result + has
        result = 31 * result + hasComment
        result = 31 * result + hasOffer
        result = 31 * result + hasPraise
        result = 31 * result + id
        result = 31 * result + img.hashCode()
        result = 31 * result + intro.hashCode()
        result = 31 * result + introduce.hashCode()
        result = 31 * result + isMoney
        result = 31 * result + modelName.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + sid
        result = 31 * result + stage.hashCode()
        result = 31 * result + status
        result = 31 * result + teacherId
        result = 31 * result + teacherIntro.hashCode()
        result = 31 * result + techName.hashCode()
        result = 31 * result + teacherName.hashCode()
        result = 31 * result + techType.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + videoTime.hashCode()
        result = 31 * result + vid
        result = 31 * result + stageId
        result = 31 * result + courseTypeId
        result = 31 * result + commentCount
        result = 31 * result + source
        result = 31 * result + uploadFlag
        result = 31 * result + hasAdd
        result = 31 * result + (price?.hashCode()?:0)
        result = 31 * result + (weekSupply?.hashCode()?:0)
        result = 31 * result + (daySupply?.hashCode()?:0)
        result = 31 * result + (total?.hashCode()?:0)
        result = 31 * result + (nickName?.hashCode()?:0)
        result= 31*result+ deserveCount
        result= 31*result+ noDeserveCount
        // The combined hash of brand, unit and number is added to the running result without the
        // factor of 31 used for the other fields.
        result= result+ Objects.hash(brand,unit,number)
        result= 31*result+ (reviewStatus?:0)
        return result
    }

    /**
     * Changes has, which both equals and hashCode use, so calling this on an object held in a
     * HashSet or used as a HashMap key changes its hash.
     */
    fun markCollect(isCollect: Boolean) {
        this.has = if (isCollect) {
            1;
        } else {
            0;
        }
    }

    /***
     * 标记关注状态
     */
    fun markFocusState(isFocus: Boolean) {
        this.hasOffer = if (isFocus) 1 else 0;
    }

    /***
     * 标记点赞状态
     */
    fun markPraiseState(isPraise: Boolean) {
        this.hasPraise = if (isPraise) 1 else 0;
    }

    /**
     * Follows the hasAdd states given in its field comment: only 2 counts as already friends, and
     * isRequestAddFriend below checks for 1.
     */
    fun isAlreadyBeFriend(): Boolean {
        return hasAdd == 2;
    }

    fun isHasCollect():Boolean{
        return has==1
    }
    fun isHasComment():Boolean{
        return hasComment==1
    }
    fun isHasFocus():Boolean{
        return hasOffer==1
    }
    fun isHasPraise():Boolean{
        return hasPraise==1
    }

    fun isRequestAddFriend(): Boolean {
        return hasAdd == 1
    }


    //本地视频内容标记
    @GsonSkip
    var isLocalVideoContent: Boolean = false

    /**
     * Not written to the parcel and not used by equals or hashCode, so it falls back to an empty
     * string after a parcel round trip.
     */
    @GsonSkip
    var httpSuccessPath: String = ""
    /**
     * Parses type when it holds only digits and stores the result in sourceType, so a later call
     * with a non-numeric type still returns that value. For example, type "3" returns 3, and a
     * later type "video" still returns 3. With no earlier numeric type, "video" returns the
     * default 2.
     */
    fun sourceType(): Int {
        // A digit string outside the Int range passes isDigitsOnly, but toInt then throws
        // NumberFormatException.
        if (!type.isNullOrEmpty() && TextUtils.isDigitsOnly(type)) {
            sourceType = type!!.toInt();
        }
        return sourceType;
    }


    /**
     * Writes fields in exactly the order the Parcel constructor reads them. isLocalVideoContent
     * and httpSuccessPath are not written, so they return to their defaults on the receiving side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatarUrl)
        parcel.writeString(certificateIntro)
        parcel.writeInt(count)
        parcel.writeInt(score)
        parcel.writeString(courseIntro)
        parcel.writeString(courseName)
        parcel.writeString(courseNo)
        parcel.writeString(courseType)
        parcel.writeInt(has)
        parcel.writeInt(hasComment)
        parcel.writeInt(hasOffer)
        parcel.writeInt(hasPraise)
        parcel.writeInt(id)
        parcel.writeString(img)
        parcel.writeString(intro)
        parcel.writeString(introduce)
        parcel.writeInt(isMoney)
        parcel.writeString(modelName)
        parcel.writeString(name)
        parcel.writeInt(sid)
        parcel.writeString(stage)
        parcel.writeInt(status)
        parcel.writeInt(teacherId)
        parcel.writeString(teacherIntro)
        parcel.writeString(techName)
        parcel.writeString(teacherName)
        parcel.writeString(techType)
        parcel.writeLong(time)
        parcel.writeLong(createTime)
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeString(url)
        parcel.writeLong(videoTime)
        parcel.writeInt(vid)
        parcel.writeInt(stageId)
        parcel.writeInt(courseTypeId)
        parcel.writeInt(commentCount)
        parcel.writeInt(praiseCount)
        parcel.writeInt(source)
        parcel.writeInt(uploadFlag)
        parcel.writeInt(videoWidth)
        parcel.writeInt(videoHeight)
        // A null keyWord is written as an empty string, matching the reader, which also turns null
        // into an empty string.
        parcel.writeString(keyWord ?: "")
        parcel.writeInt(sourceType)
        parcel.writeInt(outId)
        parcel.writeInt(userId)
        parcel.writeInt(hasAdd)
        parcel.writeInt(collectCount)
        parcel.writeString(price)
        parcel.writeString(weekSupply)
        parcel.writeString(daySupply)
        parcel.writeString(total)
        parcel.writeString(nickName)
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            parcel.writeBoolean(isSameIndustry)
        }else{
            parcel.writeInt(if (isSameIndustry) 1 else 0)
        }
        parcel.writeInt(model)
        parcel.writeInt(deserveCount)
        parcel.writeInt(noDeserveCount)
        parcel.writeString(city)
        parcel.writeInt(hasDeserve)
        parcel.writeInt(hasNoDeserve)
        parcel.writeString(brand)
        parcel.writeString(unit)
        parcel.writeString(number)
        // The parcel has no slot for a null Int, so a missing reviewStatus is written as 0.
        parcel.writeInt(reviewStatus?:0)
        parcel.writeString(goodsType)
        parcel.writeInt(completeFlag)
    }

    /**
     * Returns 0 because no field holds a file descriptor that would need special handling during
     * parcelling.
     */
    override fun describeContents(): Int {
        return 0
    }

}
