/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Each abstract method pairs a
 * server path and HTTP verb with a request body and the type the response is converted into. Every
 * method returns an RxJava 2 Observable of HttpResult, so callers read status and payload from one
 * shared envelope. Most requests carry an OkHttp RequestBody built by the caller. Some carry a
 * parameter object that the configured converter serialises, and POSTs without a parameter send an
 * empty body. Many paths are bound to several method names with identical signatures, so changing
 * a path or result type means updating every method bound to it.
 */
package com.tellador.customer.model.net;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tellador.customer.model.entity.res.ActStartTimeResult;
import com.tellador.customer.model.entity.res.ActUserScoreResult;
import com.tellador.customer.model.entity.res.ActivityProductResult;
import com.tellador.customer.model.entity.res.AddIndustryVideoParam;
import com.tellador.customer.model.entity.res.AddShoppingCartResult;
import com.tellador.customer.model.entity.res.AddSlightFlowParam;
import com.tellador.customer.model.entity.res.AddressListResult;
import com.tellador.customer.model.entity.res.BannerResult;
import com.tellador.customer.model.entity.res.BaseNotifyEntity;
import com.tellador.customer.model.entity.res.CategoryListResult;
import com.tellador.customer.model.entity.res.CitysDataResult;
import com.tellador.customer.model.entity.res.CollectListResult;
import com.tellador.customer.model.entity.res.CommentResult;
import com.tellador.customer.model.entity.res.CouponListResult;
import com.tellador.customer.model.entity.res.CreateOrderParam;
import com.tellador.customer.model.entity.res.CreateOrderResult;
import com.tellador.customer.model.entity.res.CustomLessonUploadVideoParam;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.FeebackParam;
import com.tellador.customer.model.entity.res.GetPeerTradeResult;
import com.tellador.customer.model.entity.res.HttpResult;
import com.tellador.customer.model.entity.res.IndustryContentResult;
import com.tellador.customer.model.entity.res.IndustryVideoDetailResult;
import com.tellador.customer.model.entity.res.LessonContentModel;
import com.tellador.customer.model.entity.res.LiftNameEditParam;
import com.tellador.customer.model.entity.res.MessageResult;
import com.tellador.customer.model.entity.res.MineFriendListResult;
import com.tellador.customer.model.entity.res.MusicItemResult;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.entity.res.PayOrderWechatResult;
import com.tellador.customer.model.entity.res.ProductListResult;
import com.tellador.customer.model.entity.res.ProductResult;
import com.tellador.customer.model.entity.res.QueryUserInfoParam;
import com.tellador.customer.model.entity.res.QuickLoginResult;
import com.tellador.customer.model.entity.res.RecordLessonContentModel;
import com.tellador.customer.model.entity.res.SendFriendMessage;
import com.tellador.customer.model.entity.res.TellaDorYun;
import com.tellador.customer.model.entity.res.ShopAddressResult;
import com.tellador.customer.model.entity.res.ShopCartResult;
import com.tellador.customer.model.entity.res.ShopPriceListResult;
import com.tellador.customer.model.entity.res.ShoppingCartListResult;
import com.tellador.customer.model.entity.res.SlightFlawProductType;
import com.tellador.customer.model.entity.res.SpecialResult;
import com.tellador.customer.model.entity.res.SubCategoryListResult;
import com.tellador.customer.model.entity.res.TeacherDetailResultData;
import com.tellador.customer.model.entity.res.TeacherInfoResult;
import com.tellador.customer.model.entity.res.TeacherUpdateParam;
import com.tellador.customer.model.entity.res.TechCourseContentDataResult;
import com.tellador.customer.model.entity.res.TechCourseTypeDataResult;
import com.tellador.customer.model.entity.res.TechStageCourseInfoResult;
import com.tellador.customer.model.entity.res.TechVideoStaticData;
import com.tellador.customer.model.entity.res.UpdateIndustryInfo;
import com.tellador.customer.model.entity.res.UploadVideoParam;
import com.tellador.customer.model.entity.res.UserCenterInfoResult;
import com.tellador.customer.model.entity.res.UserCenterWealthResult;
import com.tellador.customer.model.entity.res.UserReviewParam;
import com.tellador.customer.model.entity.res.UserSearchResult;
import com.tellador.customer.model.entity.res.VideoActIsApply;
import com.tellador.customer.model.entity.res.VideoCommentResult;
import com.tellador.customer.model.entity.res.VideoFocusResult;
import com.tellador.customer.model.entity.res.VideoListDataByGradeData;
import com.tellador.customer.model.entity.res.VideoReplayResult;
import com.tellador.customer.model.entity.res.VideoStageWithSourceResult;
import com.tellador.customer.model.entity.res.VideoTeacherCoursesData;
import com.tellador.customer.model.entity.res.WithDrawRecordResult;
import com.tellador.customer.model.entity.res.YouLikeResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The interface has no state. Retrofit.create builds a proxy that reads these annotations when a
 * method is invoked, so the paths, verbs and generic types form the contract with the server and
 * the method names matter only to callers. Every path starts with a slash, which Retrofit resolves
 * against the host root of the base URL, dropping any path segment the base URL carries. Nothing
 * is sent until the returned Observable is subscribed.
 */
public interface TellaDorApi {

    /*****************************登录******************************************/
    @POST("/user/quickLogin")
    Observable<HttpResult<QuickLoginResult>> quickLogin(@Body RequestBody body);

    /**
     * Password login returns the same QuickLoginResult type as quickLogin and oneKeyLogin. A
     * caller can therefore handle any sign-in response with one code path, whichever request built
     * the body.
     */
    @POST("/user/login")
    Observable<HttpResult<QuickLoginResult>> login(@Body RequestBody body);

    /**
     * The EmptyResult payload means callers act only on the HttpResult envelope. No data object is
     * expected back.
     */
    @POST("/user/setNameAndPass")
    Observable<HttpResult<EmptyResult>> setNameAndPass(@Body RequestBody body);

    /*****************************验证码******************************************/
    @POST("/verify/getCode")
    Observable<HttpResult<String>> getVerifyCode(@Body RequestBody body);

    /**
     * Both verification endpoints type their payload as a plain String. A caller that needs a
     * number or flag from it must parse the string itself.
     */
    @POST("/verify/checkCode")
    Observable<HttpResult<String>> checkVerifyCode(@Body RequestBody body);

    /*****************************个人信息******************************************/
    @POST("/user/alterPass")
    Observable<HttpResult<EmptyResult>> alterPassword(@Body RequestBody body);

    /**
     * The profile updates from alterPassword through updateAvatar all take a caller-built
     * RequestBody and return EmptyResult. The field being changed is set only by which path is
     * chosen, so each body must match its own endpoint.
     */
    @POST("/user/updateNickname")
    Observable<HttpResult<EmptyResult>> updateNickname(@Body RequestBody body);

    @POST("/user/updateBirthday")
    Observable<HttpResult<EmptyResult>> updateBirthday(@Body RequestBody body);

    @POST("/user/updateGender")
    Observable<HttpResult<EmptyResult>> updateGender(@Body RequestBody body);

    @POST("/user/updateTelVerify")
    Observable<HttpResult<EmptyResult>> updateTelVerify(@Body RequestBody body);

    @POST("/user/updateTel")
    Observable<HttpResult<EmptyResult>> updateTel(@Body RequestBody body);

    @POST("/user/updateAvatar")
    Observable<HttpResult<EmptyResult>> updateAvatar(@Body RequestBody body);

    /**
     * Unlike most methods, this one takes a parameter object, which the Retrofit converter
     * serialises into the body. The same path is also bound to feedBack and addFeedBack further
     * down, with the same parameter type.
     */
    @POST("/user/feedBack")
    Observable<HttpResult<EmptyResult>> submitFeedback(@Body FeebackParam entity);

    /*****************************个人中心******************************************/
    @POST("/userCenter/getUserCenter")
    Observable<HttpResult<UserCenterInfoResult>> getUserCenter();

    @POST("/userCenter/getUserWealth")
    Observable<HttpResult<UserCenterWealthResult>> getUserWealth();

    @POST("/userCenter/withdraw")
    Observable<HttpResult<EmptyResult>> withdraw(@Body RequestBody body);

    /**
     * The result is wrapped in PageInfoResult, so paging values travel inside the caller's
     * RequestBody rather than as query parameters. The same applies to every paged endpoint here.
     */
    @POST("/userCenter/getWithdrawList")
    Observable<HttpResult<PageInfoResult<WithDrawRecordResult>>> getWithdrawList(@Body RequestBody body);

    @POST("/userCenter/updatePayment")
    Observable<HttpResult<EmptyResult>> updatePayment(@Body RequestBody body);

    @POST("/userCenter/getCoupons")
    Observable<HttpResult<PageInfoResult<CouponListResult>>> getCoupons(@Body RequestBody body);

    /**
     * This endpoint returns the same element type as getCoupons but as a plain List with no page
     * wrapper. Callers get the full set in one response and must not try to read paging data from
     * it.
     */
    @POST("/userCenter/getAllAvailableCoupons")
    Observable<HttpResult<List<CouponListResult>>> getAvailableCoupons(@Body RequestBody body);

    /*****************************职场******************************************/
    @POST("/peer/getPeerTrade")
    Observable<HttpResult<GetPeerTradeResult>> getPeerTrade();

    /**
     * This peer list, the friend, like and city lists below, and the weiXia goods lists all yield
     * a page of LessonContentModel. One adapter can therefore render any of them, while the
     * RequestBody decides the filter.
     */
    @POST("/peer/list")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> getPeerList(@Body RequestBody body);

    @POST("/peer/friendList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> getPeerFriendList(@Body RequestBody body);

    @POST("/peer/likeList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> getPeerLikeList(@Body RequestBody body);

    /**
     * The result is declared as ArrayList rather than List, so the converter must build that
     * concrete class. searchPeers and the later aliases of these two paths follow the same rule.
     */
    @POST("/peer/videoDetailsList")
    Observable<HttpResult<ArrayList<LessonContentModel>>> getPeerVideoDetailsList(@Body RequestBody body);

    @POST("/peer/search")
    Observable<HttpResult<ArrayList<LessonContentModel>>> searchPeers(@Body RequestBody body);

    @POST("/peer/renovate")
    Observable<HttpResult<EmptyResult>> renovatePeer(@Body RequestBody body);

    @POST("/peer/collect")
    Observable<HttpResult<EmptyResult>> collectPeer(@Body RequestBody body);

    @POST("/peer/cancelCollect")
    Observable<HttpResult<EmptyResult>> cancelCollect(@Body RequestBody body);

    @POST("/peer/hide")
    Observable<HttpResult<EmptyResult>> hidePeer(@Body RequestBody body);

    @POST("/peer/cityList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> getPeerCityList(@Body RequestBody body);

    /**
     * This method and getMyPeerDetailsList return the same IndustryContentResult. The caller's
     * RequestBody picks whose details are returned here, while the other method sends no body at
     * all.
     */
    @POST("/peer/detailsList")
    Observable<HttpResult<IndustryContentResult>> getPeerDetailsList(@Body RequestBody body);

    @POST("/peer/videoDetails")
    Observable<HttpResult<IndustryVideoDetailResult>> getPeerVideoDetails(@Body RequestBody body);

    @POST("/peer/newVideoDetails")
    Observable<HttpResult<IndustryVideoDetailResult>> getPeerNewVideoDetails(@Body RequestBody body);

    @POST("/peer/myDetailsList")
    Observable<HttpResult<IndustryContentResult>> getMyPeerDetailsList();

    /**
     * addPeer takes AddIndustryVideoParam and updatePeer takes UpdateIndustryInfo. Both objects
     * are serialised by the converter, unlike the RequestBody-based peer actions around them.
     */
    @POST("/peer/addPeer")
    Observable<HttpResult<EmptyResult>> addPeer(@Body AddIndustryVideoParam videoParams);

    @POST("/peer/update")
    Observable<HttpResult<EmptyResult>> updatePeer(@Body UpdateIndustryInfo updateInfo);

    /**
     * Although it sits among the peer endpoints, this path is under /friend/. Its elements are the
     * nested MineFriendListResult.FriendContent type that the other friend lookups also return.
     */
    @POST("/friend/commonFriend")
    Observable<HttpResult<ArrayList<MineFriendListResult.FriendContent>>> getCommonFriends(@Body RequestBody body);

    @POST("/peer/deletePeer")
    Observable<HttpResult<EmptyResult>> deletePeer(@Body RequestBody body);

    /*****************************微瑕商品******************************************/
    @POST("/shop/shop/getShopPrice")
    Observable<HttpResult<PageInfoResult<ShopPriceListResult>>> getShopPrice(@Body RequestBody body);

    @POST("/peer/weiXiaHide")
    Observable<HttpResult<EmptyResult>> hideWeiXiaPeer(@Body RequestBody body);

    @POST("/peer/weiXiaGoodsCity")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> getWeiXiaGoodsCity(@Body RequestBody body);

    @POST("/peer/weiXiaGoodsLike")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> getWeiXiaGoodsLike(@Body RequestBody body);

    @POST("/peer/weiXiaGoodsList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> getWeiXiaGoodsList(@Body RequestBody body);

    @POST("/peer/weiXiaGoodsFrined")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> getWeiXiaGoodsFriends(@Body RequestBody body);

    @POST("/peer/weiXiaGoodsSearch")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> searchWeiXiaGoods(@Body RequestBody body);

    @GET("/peer/weiXiaGoodsType")
    Observable<HttpResult<List<SlightFlawProductType>>> getWeiXiaGoodsTypes();

    /**
     * The payload is kept as a raw Gson JsonElement tree. The caller inspects its shape itself,
     * and the converter does no structural checking.
     */
    @POST("/peer/deserve")
    Observable<HttpResult<JsonElement>> getPeerDeserve(@Body RequestBody body);

    /**
     * The upload takes AddSlightFlowParam as a serialised object, while the other weiXia actions
     * take RequestBody.
     */
    @POST("/peer/addWeiXiaGoods")
    Observable<HttpResult<EmptyResult>> addWeiXiaGoods(@Body AddSlightFlowParam addSlightFlowMap);

    /*****************************通知******************************************/
    @POST("/message/getAllMessageList")
    Observable<HttpResult<List<MessageResult>>> getAllMessages();

    @POST("/message/read")
    Observable<HttpResult<EmptyResult>> markMessageRead(@Body RequestBody body);

    /**
     * This method and getMessageJsonByType post to the same path. One reads data as a typed List
     * of MessageResult; the other keeps it as a raw JsonElement for callers that need fields
     * outside that model.
     */
    @POST("/message/getTypeMessages")
    Observable<HttpResult<List<MessageResult>>> getMessagesByType(@Body RequestBody body);

    /**
     * The unread count is typed as a boxed Integer read straight from the envelope's payload.
     */
    @POST("/message/countUnreadMessage")
    Observable<HttpResult<Integer>> countUnreadMessages();

    @POST("/message/getTypeMessages")
    Observable<HttpResult<JsonElement>> getMessageJsonByType(@Body RequestBody body);

    /*****************************好友******************************************/
    @POST("/friend/list")
    Observable<HttpResult<MineFriendListResult>> getFriendList(@Body RequestBody body);

    @POST("/friend/send")
    Observable<HttpResult<EmptyResult>> sendFriendMessage(@Body RequestBody body);

    /**
     * The chat record comes back as an ArrayList of SendFriendMessage. friendChatRecord and
     * obtainFriendChatRecord are later bound to the same path.
     */
    @POST("/friend/record")
    Observable<HttpResult<ArrayList<SendFriendMessage>>> getFriendRecord(@Body RequestBody body);

    @POST("/friend/agree")
    Observable<HttpResult<EmptyResult>> agreeFriend(@Body RequestBody body);

    @POST("/friend/cancel")
    Observable<HttpResult<EmptyResult>> cancelFriend(@Body RequestBody body);

    @POST("/friend/add")
    Observable<HttpResult<EmptyResult>> addFriend(@Body RequestBody body);

    /**
     * deleteFriend uses /friend/del, while removeFriend below uses /friend/delete. These are two
     * distinct endpoints, and the later aliases changeFriendStatus and addFriendRequestDelete
     * follow that same split.
     */
    @POST("/friend/del")
    Observable<HttpResult<EmptyResult>> deleteFriend(@Body RequestBody body);

    @POST("/friend/updateNickName")
    Observable<HttpResult<EmptyResult>> updateFriendNickName(@Body RequestBody body);

    @POST("/friend/updateIsRead")
    Observable<HttpResult<EmptyResult>> markFriendRead(@Body RequestBody body);

    /**
     * The list of possible friends is fetched with no body here. mayKnowFriendList exists in both
     * a body-less and a body-taking overload for the same path.
     */
    @POST("/friend/mayFriend")
    Observable<HttpResult<ArrayList<MineFriendListResult.FriendContent>>> getMayFriends();

    @POST("/friend/delete")
    Observable<HttpResult<EmptyResult>> removeFriend(@Body RequestBody body);

    /*****************************首页banner位******************************************/
    @POST("/shop/model/bannerList")
    Observable<HttpResult<List<BannerResult>>> getBannerList(@Body RequestBody body);

    @POST("/shop/model/list")
    Observable<HttpResult<List<CategoryListResult>>> getModelList(@Body RequestBody body);

    @POST("/shop/model/getGood")
    Observable<HttpResult<List<SubCategoryListResult>>> getModelGoods(@Body RequestBody body);

    /**
     * The hot search words arrive as an ArrayList of String with no request body. Any ordering is
     * whatever the server sends.
     */
    @POST("/shop/product/hotSearch")
    Observable<HttpResult<ArrayList<String>>> getHotSearchWords();

    @POST("/shop/specialArea/getSpecialAreas")
    Observable<HttpResult<List<SpecialResult>>> getSpecialAreas(@Body RequestBody body);

    /*************************商品************************************/
    @POST("/shop/product/recommend")
    Observable<HttpResult<PageInfoResult<ProductResult>>> getRecommendedProducts(@Body RequestBody body);

    @POST("/shop/product/getYouLike")
    Observable<HttpResult<List<YouLikeResult>>> getYouLikeProducts(@Body RequestBody body);

    @POST("/shop/product/search")
    Observable<HttpResult<PageInfoResult<ProductResult>>> searchProducts(@Body RequestBody body);

    @POST("/shop/product/getProductInfo")
    Observable<HttpResult<ProductResult>> getProductInfo(@Body RequestBody body);

    /**
     * getProducts uses a different element type, ProductListResult. getProductList at the end of
     * the interface is bound to the same path.
     */
    @POST("/shop/product/getProducts")
    Observable<HttpResult<PageInfoResult<ProductListResult>>> getProducts(@Body RequestBody body);

    /**************************购物车*****************************************/
    @POST("/shop/cart/getCart")
    Observable<HttpResult<List<ShoppingCartListResult>>> getCart();

    @POST("/shop/cart/updateCartNumber")
    Observable<HttpResult<EmptyResult>> updateCartNumber(@Body RequestBody body);

    @POST("/shop/cart/updateCartStatus")
    Observable<HttpResult<EmptyResult>> updateCartStatus(@Body RequestBody body);

    @POST("/shop/cart/updateCartSubscribe")
    Observable<HttpResult<EmptyResult>> updateCartSubscribe(@Body RequestBody body);

    @POST("/shop/cart/updateCartAddress")
    Observable<HttpResult<EmptyResult>> updateCartAddress(@Body RequestBody body);

    @POST("/shop/cart/removeCart")
    Observable<HttpResult<EmptyResult>> removeCart(@Body RequestBody body);

    /**
     * This cart endpoint's payload stays a raw JsonElement, unlike the typed cart results around
     * it.
     */
    @POST("/shop/cart/getAnother")
    Observable<HttpResult<JsonElement>> getAnotherCart(@Body RequestBody body);

    @POST("/shop/cart/addCart")
    Observable<HttpResult<AddShoppingCartResult>> addCart(@Body RequestBody body);

    /**
     * Clearing the cart sends no body, so no cart identifier travels with this request. clearCart
     * is bound to the same path.
     */
    @POST("/shop/cart/removeCartAll")
    Observable<HttpResult<EmptyResult>> removeAllCarts();

    @POST("/shop/shop/getShopCar")
    Observable<HttpResult<ShopCartResult>> getShopCar(@Body RequestBody body);

    @POST("/shop/shop/getShopAddress")
    Observable<HttpResult<ShopAddressResult>> getShopAddress();

    /****************************收藏**************************************/
    @POST("/collect/getCollectList")
    Observable<HttpResult<PageInfoResult<CollectListResult>>> getCollectList(@Body RequestBody body);

    @POST("/collect/delCollect")
    Observable<HttpResult<EmptyResult>> deleteCollect(@Body RequestBody body);

    /**
     * Adding a favourite returns a raw JsonElement, while deleteCollect returns EmptyResult.
     * Callers that need data from an add must parse that tree themselves.
     */
    @POST("/collect/addCollect")
    Observable<HttpResult<JsonElement>> addCollect(@Body RequestBody body);

    /*************************讲课视频列表**********************************************/
    @POST("/video/collect/getFocusList")
    Observable<HttpResult<List<VideoFocusResult>>> getVideoFocusList(@Body RequestBody body);

    @POST("/video/collect/delFocus")
    Observable<HttpResult<EmptyResult>> deleteVideoFocus(@Body RequestBody body);

    /**
     * The /video/choose path is also bound to getVideoLessonCount and techVideoChooseCategory. All
     * three return the same List of LessonContentModel.
     */
    @POST("/video/choose")
    Observable<HttpResult<List<LessonContentModel>>> chooseVideo(@Body RequestBody body);

    /**
     * Personal videos are requested with no body. getMyTeacherVideos and getMyLiftTeacherVideos
     * also send none, and all return VideoTeacherCoursesData.
     */
    @POST("/video/personal")
    Observable<HttpResult<VideoTeacherCoursesData>> getPersonalVideos();

    @POST("/video/collect/getCollectList")
    Observable<HttpResult<List<LessonContentModel>>> getVideoCollectList(@Body RequestBody body);

    @POST("/video/videoList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> getVideoList(@Body RequestBody body);

    @POST("/video/collect/delCollect")
    Observable<HttpResult<EmptyResult>> deleteVideoCollect(@Body RequestBody body);

    @POST("/video/collect/add")
    Observable<HttpResult<EmptyResult>> addVideoCollect(@Body RequestBody body);

    @POST("/video/collect/addFocus")
    Observable<HttpResult<EmptyResult>> addVideoFocus(@Body RequestBody body);

    /**
     * The Lift page and its collected-only variant getLiftCollectPage both return pages of
     * LessonContentModel. Only the path differs between the full and the filtered list.
     */
    @POST("/video/lift")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> getLiftVideoPage(@Body RequestBody body);

    @POST("/video/liftCollect")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> getLiftCollectPage(@Body RequestBody body);

    @POST("/video/search")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> searchVideos(@Body RequestBody body);

    @POST("/video/speciallyFriendList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> getSpeciallyFriendList(@Body RequestBody body);

    @POST("/video/speciallyLikeList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> getSpeciallyLikeList(@Body RequestBody body);

    @POST("/video/courseType")
    Observable<HttpResult<VideoStageWithSourceResult>> getCourseType(@Body RequestBody body);

    @POST("/video/moreTeacher")
    Observable<HttpResult<List<TeacherInfoResult>>> getMoreTeachers(@Body RequestBody body);

    @POST("/video/moreVideo")
    Observable<HttpResult<VideoListDataByGradeData>> getMoreVideos(@Body RequestBody body);

    /**
     * The page elements use the TellaDorYun type, unlike the other video lists. Any code reading
     * this page must use that class, as must its two later aliases.
     */
    @POST("/video/moreCourseList")
    Observable<HttpResult<PageInfoResult<TellaDorYun>>> getMoreCourseList(@Body RequestBody body);

    @POST("/video/liftVideo")
    Observable<HttpResult<VideoListDataByGradeData>> getLiftVideos(@Body RequestBody body);

    @GET("/video/teacher/citys")
    Observable<HttpResult<List<CitysDataResult>>> getTeacherCitys();

    /**
     * UploadVideoParam serves teacher/add, teacher/insert, editVideo and editLiftVideo. The path
     * alone decides whether the server creates or edits, so the chosen method must match the
     * intended action.
     */
    @POST("/video/teacher/add")
    Observable<HttpResult<EmptyResult>> addTeacherVideo(@Body UploadVideoParam params);

    @POST("/video/teacher/teacherDetail")
    Observable<HttpResult<TeacherDetailResultData>> getTeacherDetail(@Body RequestBody body);

    @POST("/video/teacher/liftTeacherDetail")
    Observable<HttpResult<VideoTeacherCoursesData>> getLiftTeacherDetail(@Body RequestBody body);

    /**
     * The teacher update and edit calls take different parameter objects, TeacherUpdateParam and
     * LiftNameEditParam. Neither may be swapped for the other.
     */
    @POST("/video/teacher/update")
    Observable<HttpResult<EmptyResult>> updateTeacher(@Body TeacherUpdateParam body);

    @POST("/video/teacher/edit")
    Observable<HttpResult<EmptyResult>> editTeacher(@Body LiftNameEditParam body);

    @POST("/video/courseList")
    Observable<HttpResult<TechStageCourseInfoResult>> getCourseList(@Body RequestBody body);

    /**
     * Adding a praise returns an Integer, while cancelPraise returns a raw JsonElement. The two
     * calls are not symmetric, so a caller must handle each result type separately.
     */
    @POST("/video/praise/add")
    Observable<HttpResult<Integer>> addPraise(@Body RequestBody body);

    @POST("/video/praise/cancel")
    Observable<HttpResult<JsonElement>> cancelPraise(@Body RequestBody body);

    @POST("/video/data")
    Observable<HttpResult<JsonElement>> getVideoData();

    /**
     * Three comment list shapes exist. /video/comment/list and /video/comment/commentList return
     * pages of VideoCommentResult, while teacher/commentList returns a plain List of the same
     * type.
     */
    @POST("/video/comment/list")
    Observable<HttpResult<PageInfoResult<VideoCommentResult>>> getVideoCommentPage(@Body RequestBody body);

    /**
     * The comment count is typed as a String rather than an Integer. A caller that does arithmetic
     * on it must parse it first.
     */
    @POST("/video/comment/count")
    Observable<HttpResult<String>> getCommentCount(@Body RequestBody body);

    @POST("/video/teacher/videoList")
    Observable<HttpResult<List<LessonContentModel>>> getTeacherVideoList(@Body RequestBody body);

    @POST("/video/teacher/commentList")
    Observable<HttpResult<List<VideoCommentResult>>> getTeacherCommentList(@Body RequestBody body);

    @POST("/video/comment/add")
    Observable<HttpResult<EmptyResult>> addVideoComment(@Body RequestBody body);

    @POST("/video/comment/addReply")
    Observable<HttpResult<EmptyResult>> addCommentReply(@Body RequestBody body);

    /**
     * Replies use the VideoReplayResult type, not VideoCommentResult, so a reply cannot be handled
     * by the comment model.
     */
    @POST("/video/comment/replyList")
    Observable<HttpResult<List<VideoReplayResult>>> getCommentReplyList(@Body RequestBody body);

    @POST("/video/comment/addPraise")
    Observable<HttpResult<Integer>> addCommentPraise(@Body RequestBody body);

    @POST("/video/comment/commentList")
    Observable<HttpResult<PageInfoResult<VideoCommentResult>>> getCommentList(@Body RequestBody body);

    @POST("/video/deleteVideo")
    Observable<HttpResult<EmptyResult>> deleteVideo(@Body RequestBody body);

    /**
     * The two play-record endpoints return the same element type. recordList gives a plain List,
     * while videoRecordList gives a page.
     */
    @POST("/video/recordList")
    Observable<HttpResult<List<RecordLessonContentModel>>> getRecordList(@Body RequestBody body);

    @POST("/video/videoRecordList")
    Observable<HttpResult<PageInfoResult<RecordLessonContentModel>>> getVideoRecordList(@Body RequestBody body);

    @POST("/video/addVideoRecord")
    Observable<HttpResult<EmptyResult>> addVideoRecord(@Body RequestBody body);

    @POST("/video/activity/addVote")
    Observable<HttpResult<EmptyResult>> addActivityVote(@Body RequestBody body);

    /**
     * This is a GET with no parameters, returning ActStartTimeResult. actIsStart is bound to the
     * same request.
     */
    @GET("/video/activity/isStart")
    Observable<HttpResult<ActStartTimeResult>> isActivityStarted();

    /**
     * dictData and activity/data both return TechVideoStaticData, so the same model covers both
     * payloads. The RequestBody is the only thing that differs within each path.
     */
    @POST("/video/activity/dictData")
    Observable<HttpResult<TechVideoStaticData>> getActivityDictData(@Body RequestBody body);

    @POST("/video/activity/score")
    Observable<HttpResult<ActUserScoreResult>> getActivityScore();

    @POST(" /video/editLiftVideo")
    Observable<HttpResult<EmptyResult>> editLiftVideo(@Body UploadVideoParam params);

    @POST("/video/activity/techCourse")
    Observable<HttpResult<List<TechCourseTypeDataResult>>> getTechCourses();

    /**
     * Applying to the activity takes no body and returns VideoActIsApply rather than EmptyResult.
     * The call answers with data about the application.
     */
    @POST("/video/activity/apply")
    Observable<HttpResult<VideoActIsApply>> applyVideoActivity();

    @POST("/video/activity/data")
    Observable<HttpResult<TechVideoStaticData>> getActivityData(@Body RequestBody body);

    @POST("/video/activity/techCourseData")
    Observable<HttpResult<List<TechCourseContentDataResult>>> getTechCourseData(@Body RequestBody body);

    @POST("/video/activity/list")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> getActivityVideoList(@Body RequestBody body);

    /**
     * These two methods share one path, signature and result type. A subscription to either sends
     * an identical request for the same RequestBody.
     */
    @POST("/video/speciallyVideoList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> getSpeciallyVideoList(@Body RequestBody body);

    @POST("/video/speciallyVideoList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> getSpeciallyVideoPage(@Body RequestBody body);

    /**
     * The music list is a GET that returns a page, but it declares no parameters. No page number
     * is sent with the request.
     */
    @GET("/video/music")
    Observable<HttpResult<PageInfoResult<MusicItemResult>>> getMusicList();

    @POST("/video/chooseCourse")
    Observable<HttpResult<List<LessonContentModel>>> chooseCourse(@Body RequestBody body);

    @POST("/video/teacher/my")
    Observable<HttpResult<VideoTeacherCoursesData>> getMyTeacherVideos();

    @POST("/video/teacher/myLift")
    Observable<HttpResult<VideoTeacherCoursesData>> getMyLiftTeacherVideos();

    @POST("/video/editVideo")
    Observable<HttpResult<EmptyResult>> editVideo(@Body UploadVideoParam body);

    @POST("/video/teacher/insert")
    Observable<HttpResult<EmptyResult>> insertTeacherVideo(@Body UploadVideoParam body);

    /**
     * A special lesson upload takes CustomLessonUploadVideoParam rather than UploadVideoParam. It
     * is also bound as addCustomLessonVideo and addCustomLessonVideoService.
     */
    @POST("/video/teacher/addSpecially")
    Observable<HttpResult<EmptyResult>> addSpecialLesson(@Body CustomLessonUploadVideoParam body);

    /**
     * Adding and cancelling a top course type sit under the praise path and return EmptyResult.
     * techVideoAddOnTopAction and techVideoCancelOnTopAction are their aliases.
     */
    @POST("/video/praise/addTopCourseType")
    Observable<HttpResult<EmptyResult>> addTopCourseType(@Body RequestBody body);

    @POST("/video/praise/cancelTopCourseType")
    Observable<HttpResult<EmptyResult>> cancelTopCourseType(@Body RequestBody body);

    @POST("/video/intro")
    Observable<HttpResult<String>> getVideoIntro(@Body RequestBody body);

    /*****************************订单*****************************************************/
    @POST("/shop/order/createOrder")
    Observable<HttpResult<CreateOrderResult>> createOrder(@Body RequestBody body);

    @POST("/shop/order/getOrders")
    Observable<HttpResult<PageInfoResult<OrderListResult>>> getOrders(@Body RequestBody body);

    @POST("/shop/order/getOrderInfo")
    Observable<HttpResult<OrderListResult>> getOrderInfo(@Body RequestBody body);

    /**
     * payOrderWechat and payOrder post to the same path with different result types. One reads
     * data as PayOrderWechatResult and the other as a String, so the caller must choose the method
     * whose type matches what the server returns for that request.
     */
    @POST("/shop/order/payOrder")
    Observable<HttpResult<PayOrderWechatResult>> payOrderWechat(@Body RequestBody body);

    @POST("/shop/order/payOrder")
    Observable<HttpResult<String>> payOrder(@Body RequestBody body);

    @POST("/shop/order/cancelOrder")
    Observable<HttpResult<EmptyResult>> cancelOrder(@Body RequestBody body);

    /**
     * The urge endpoint is also bound to closeOrder further down, not to cancelOrder. Callers of
     * closeOrder reach this path.
     */
    @POST("/shop/order/urgeOrder")
    Observable<HttpResult<EmptyResult>> urgeOrder(@Body RequestBody body);

    @POST("/shop/order/delOrder")
    Observable<HttpResult<EmptyResult>> deleteOrder(@Body RequestBody body);

    /**
     * The order subscribe-time update is aliased as changeSubscribeTime. The similar name
     * updateSubscribeTime is instead bound to the cart path /shop/cart/updateCartSubscribe.
     */
    @POST("/shop/order/updateSubscribeTime")
    Observable<HttpResult<EmptyResult>> updateOrderSubscribeTime(@Body RequestBody body);

    @POST("/shop/order/confirmOrder")
    Observable<HttpResult<EmptyResult>> confirmOrder(@Body RequestBody body);

    @POST("/shop/order/comment")
    Observable<HttpResult<EmptyResult>> commentOrder(@Body RequestBody body);

    /**
     * The complain path is aliased as applyRefund, and serviceOrder is aliased as applyAfterSale.
     */
    @POST("/shop/order/complainOrder")
    Observable<HttpResult<EmptyResult>> complainOrder(@Body RequestBody body);

    @POST("/shop/order/cancelComplain")
    Observable<HttpResult<EmptyResult>> cancelComplain(@Body RequestBody body);

    @POST("/shop/order/serviceOrder")
    Observable<HttpResult<EmptyResult>> serviceOrder(@Body RequestBody body);

    @POST("/shop/order/cancelService")
    Observable<HttpResult<EmptyResult>> cancelService(@Body RequestBody body);

    @POST("/shop/order/searchByShopOrOrdeNo")
    Observable<HttpResult<PageInfoResult<OrderListResult>>> searchOrders(@Body RequestBody body);

    /*****************************地址*****************************************************/
    @POST("/address/list")
    Observable<HttpResult<PageInfoResult<AddressListResult>>> getAddressList(@Body RequestBody body);

    @POST("/address/defaultAddress")
    Observable<HttpResult<AddressListResult>> getDefaultAddress();

    @POST("/address/add")
    Observable<HttpResult<EmptyResult>> addAddress(@Body RequestBody body);

    @POST("/address/update")
    Observable<HttpResult<EmptyResult>> updateAddress(@Body RequestBody body);

    @POST("/address/delete")
    Observable<HttpResult<EmptyResult>> deleteAddress(@Body RequestBody body);

    /**************************************评论*******************************************/
    @GET("/shop/comment/getCommentCount")
    Observable<HttpResult<Integer>> getShopCommentCount();

    @POST("/shop/comment/getComments")
    Observable<HttpResult<PageInfoResult<CommentResult>>> getShopComments(@Body RequestBody body);

    @POST("/shop/comment/deleteCommentById")
    Observable<HttpResult<EmptyResult>> deleteComment(@Body RequestBody body);

    /**
     * Review creation sits under /user but sends a serialised UserReviewParam. createUserReview is
     * bound to the same path.
     */
    @POST("/user/createReview")
    Observable<HttpResult<EmptyResult>> createReview(@Body UserReviewParam body);

    /*********************************活动*************************************************/
    @POST("/activity/order/getOrders")
    Observable<HttpResult<PageInfoResult<OrderListResult>>> getActivityOrders(@Body RequestBody body);

    @POST("/activity/order/getOrderInfo")
    Observable<HttpResult<OrderListResult>> getActivityOrderInfo(@Body RequestBody body);

    /**
     * The activity product list is a GET that returns an ArrayList. newActivityProductList is
     * bound to the same request.
     */
    @GET("/activity/order/productList")
    Observable<HttpResult<ArrayList<ActivityProductResult>>> getActivityProductList();

    @POST("/activity/order/createOrder")
    Observable<HttpResult<JsonElement>> createActivityOrder(@Body CreateOrderParam params);

    /**
     * Paying, confirming, the first-order check and the province query for activity orders all
     * keep their payload as a raw JsonElement, unlike the typed shop order calls.
     */
    @POST("/activity/order/payOrder")
    Observable<HttpResult<JsonElement>> payActivityOrder(@Body RequestBody body);

    @POST("/activity/order/firstOrder")
    Observable<HttpResult<JsonElement>> getFirstOrder();

    @POST("/activity/order/confirmOrder")
    Observable<HttpResult<JsonElement>> confirmActivityOrder(@Body RequestBody body);

    @POST("/activity/order/delete")
    Observable<HttpResult<EmptyResult>> deleteActivityOrder(@Body RequestBody body);

    @POST("/activity/order/province")
    Observable<HttpResult<JsonElement>> getActivityProvinceOrders(@Body RequestBody body);

    /**********************************通知*********************************************/
    @POST("/notice/list")
    Observable<HttpResult<PageInfoResult<BaseNotifyEntity>>> getNoticeList(@Body RequestBody body);

    @POST("/notice/videoDetail")
    Observable<HttpResult<LessonContentModel>> getNoticeVideoDetail(@Body RequestBody body);

    /**
     * The notice count stays a raw JsonElement, while countUnreadMessages reads the message count
     * as an Integer.
     */
    @POST("/notice/count")
    Observable<HttpResult<JsonElement>> getNoticeCount();

    @POST("/notice/update")
    Observable<HttpResult<EmptyResult>> updateNotice(@Body RequestBody body);

    @POST("/notice/delete")
    Observable<HttpResult<EmptyResult>> deleteNotice(@Body RequestBody body);

    /*****************Names the model classes call; each stands for the URL above it*****************/
    @POST("/video/activity/list")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> actVideoList(@Body RequestBody body);

    @POST("/video/activity/list")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> obtainActVideoList(@Body RequestBody body);

    /**
     * Both custom lesson names below map to the same path and parameter type as addSpecialLesson.
     */
    @POST("/video/teacher/addSpecially")
    Observable<HttpResult<EmptyResult>> addCustomLessonVideo(@Body CustomLessonUploadVideoParam body);

    @POST("/video/teacher/addSpecially")
    Observable<HttpResult<EmptyResult>> addCustomLessonVideoService(@Body CustomLessonUploadVideoParam body);

    @POST("/video/teacher/add")
    Observable<HttpResult<EmptyResult>> addEducationVideo(@Body UploadVideoParam body);

    /**
     * The insert path is bound here twice more. Together with insertTeacherVideo, three names send
     * the same UploadVideoParam request.
     */
    @POST("/video/teacher/insert")
    Observable<HttpResult<EmptyResult>> uploadLiftVideo(@Body UploadVideoParam body);

    @POST("/video/teacher/insert")
    Observable<HttpResult<EmptyResult>> addLiftVideoObject(@Body UploadVideoParam body);

    @POST("/video/editVideo")
    Observable<HttpResult<EmptyResult>> educationEditVideo(@Body UploadVideoParam body);

    @POST("/video/editLiftVideo")
    Observable<HttpResult<EmptyResult>> liftVideoEditV1(@Body UploadVideoParam body);

    @POST("/video/teacher/edit")
    Observable<HttpResult<EmptyResult>> liftVideoEditNameSomeInfo(@Body LiftNameEditParam body);

    /**
     * This takes TeacherUpdateParam like updateTeacher. The edit binding above it takes
     * LiftNameEditParam like editTeacher.
     */
    @POST("/video/teacher/update")
    Observable<HttpResult<EmptyResult>> videoTeacherDetailUpdate(@Body TeacherUpdateParam body);

    @POST("/user/feedBack")
    Observable<HttpResult<EmptyResult>> feedBack(@Body FeebackParam body);

    @POST("/user/feedBack")
    Observable<HttpResult<EmptyResult>> addFeedBack(@Body FeebackParam body);

    @POST("/user/createReview")
    Observable<HttpResult<EmptyResult>> createUserReview(@Body UserReviewParam body);

    /**
     * The teacher/my, teacher/myLift and personal bindings all send no body and return
     * VideoTeacherCoursesData.
     */
    @POST("/video/teacher/my")
    Observable<HttpResult<VideoTeacherCoursesData>> videoTeacherMine();

    @POST("/video/teacher/myLift")
    Observable<HttpResult<VideoTeacherCoursesData>> liftVideoTeacherMine();

    @POST("/video/personal")
    Observable<HttpResult<VideoTeacherCoursesData>> obtainMineOwnSomeVideoTeacherDetail();

    /**
     * Two names bind liftTeacherDetail with a RequestBody. The caller's body supplies whichever
     * user or teacher the detail is for.
     */
    @POST("/video/teacher/liftTeacherDetail")
    Observable<HttpResult<VideoTeacherCoursesData>> obtainSomeVideoTeacherDetail(@Body RequestBody body);

    @POST("/video/teacher/liftTeacherDetail")
    Observable<HttpResult<VideoTeacherCoursesData>> obtainAllVideoListWithUserId(@Body RequestBody body);

    @POST("/video/activity/addVote")
    Observable<HttpResult<EmptyResult>> addVoteForTeacher(@Body RequestBody body);

    /**
     * These bindings repeat the activity apply, start and course calls with the same types as
     * their earlier counterparts.
     */
    @POST("/video/activity/apply")
    Observable<HttpResult<VideoActIsApply>> actIsApply();

    @GET("/video/activity/isStart")
    Observable<HttpResult<ActStartTimeResult>> actIsStart();

    @POST("/video/activity/techCourse")
    Observable<HttpResult<List<TechCourseTypeDataResult>>> actTechCourse();

    @POST("/video/activity/techCourseData")
    Observable<HttpResult<List<TechCourseContentDataResult>>> actTechCourseData(@Body RequestBody body);

    @POST("/video/activity/score")
    Observable<HttpResult<ActUserScoreResult>> getTechVideoScore();

    @POST("/video/activity/data")
    Observable<HttpResult<TechVideoStaticData>> getDataBySource(@Body RequestBody body);

    /**
     * dictData is bound under three further names, each returning TechVideoStaticData for the
     * caller's RequestBody.
     */
    @POST("/video/activity/dictData")
    Observable<HttpResult<TechVideoStaticData>> getDictDataBySource(@Body RequestBody body);

    @POST("/video/activity/dictData")
    Observable<HttpResult<TechVideoStaticData>> getVideoCourseTypeStaticData(@Body RequestBody body);

    @POST("/video/activity/dictData")
    Observable<HttpResult<TechVideoStaticData>> getVideoCourseTypeWithCustomLesson(@Body RequestBody body);

    /**
     * This body-less POST returns the raw JsonElement from /video/data, like getVideoData.
     */
    @POST("/video/data")
    Observable<HttpResult<JsonElement>> mineCommonInfoGetStaticData();

    /**
     * The praise add and cancel aliases keep the asymmetric Integer and JsonElement result types.
     */
    @POST("/video/praise/add")
    Observable<HttpResult<Integer>> addVideoPraise(@Body RequestBody body);

    @POST("/video/praise/cancel")
    Observable<HttpResult<JsonElement>> cancelVideoPraise(@Body RequestBody body);

    @POST("/video/praise/addTopCourseType")
    Observable<HttpResult<EmptyResult>> techVideoAddOnTopAction(@Body RequestBody body);

    @POST("/video/praise/cancelTopCourseType")
    Observable<HttpResult<EmptyResult>> techVideoCancelOnTopAction(@Body RequestBody body);

    /**
     * Only this method in the interface reaches /video/playCount. It reads the payload as a
     * String, so a caller that wants a number must parse it.
     */
    @POST("/video/playCount")
    Observable<HttpResult<String>> increaseVideoPlayCountAction(@Body RequestBody body);

    /**
     * Three names cover the collect add and delete paths: one adds, and delVideoCollect and
     * cancelVideoCollect both delete.
     */
    @POST("/video/collect/add")
    Observable<HttpResult<EmptyResult>> addVideoCollectWithSource(@Body RequestBody body);

    @POST("/video/collect/delCollect")
    Observable<HttpResult<EmptyResult>> delVideoCollect(@Body RequestBody body);

    @POST("/video/collect/delCollect")
    Observable<HttpResult<EmptyResult>> cancelVideoCollect(@Body RequestBody body);

    /**
     * One name adds a focus, and cancelFocus and cancelVideoFocus both post to the delete path.
     */
    @POST("/video/collect/addFocus")
    Observable<HttpResult<EmptyResult>> addFocus(@Body RequestBody body);

    @POST("/video/collect/delFocus")
    Observable<HttpResult<EmptyResult>> cancelFocus(@Body RequestBody body);

    @POST("/video/collect/delFocus")
    Observable<HttpResult<EmptyResult>> cancelVideoFocus(@Body RequestBody body);

    /**
     * These return the same types as getVideoFocusList and getVideoCollectList: plain Lists with
     * no page wrapper.
     */
    @POST("/video/collect/getFocusList")
    Observable<HttpResult<List<VideoFocusResult>>> userCenterObtainVideoFocusList(@Body RequestBody body);

    @POST("/video/collect/getCollectList")
    Observable<HttpResult<List<LessonContentModel>>> obtainUserCollectVideoList(@Body RequestBody body);

    /**
     * Two names bind /video/comment/list and one binds /video/comment/commentList. All three
     * return pages of VideoCommentResult.
     */
    @POST("/video/comment/list")
    Observable<HttpResult<PageInfoResult<VideoCommentResult>>> getVideoCommentList(@Body RequestBody body);

    @POST("/video/comment/list")
    Observable<HttpResult<PageInfoResult<VideoCommentResult>>> videoCommentList(@Body RequestBody body);

    @POST("/video/comment/commentList")
    Observable<HttpResult<PageInfoResult<VideoCommentResult>>> getVideoCommentListByVid(@Body RequestBody body);

    @POST("/video/comment/replyList")
    Observable<HttpResult<List<VideoReplayResult>>> getVideoCommentReplayList(@Body RequestBody body);

    /**
     * The count alias keeps the String payload type, and the two addReply aliases return
     * EmptyResult.
     */
    @POST("/video/comment/count")
    Observable<HttpResult<String>> getVideoCommentCount(@Body RequestBody body);

    @POST("/video/comment/addReply")
    Observable<HttpResult<EmptyResult>> addVideoCommentReply(@Body RequestBody body);

    @POST("/video/comment/addReply")
    Observable<HttpResult<EmptyResult>> addCommentReplay(@Body RequestBody body);

    @POST("/video/deleteVideo")
    Observable<HttpResult<EmptyResult>> commonDeleteVideo(@Body RequestBody body);

    @POST("/video/chooseCourse")
    Observable<HttpResult<List<LessonContentModel>>> chooseCourseListById(@Body RequestBody body);

    /**
     * Both names bind /video/choose; getVideoLessonCount still returns the full List of
     * LessonContentModel, not a count.
     */
    @POST("/video/choose")
    Observable<HttpResult<List<LessonContentModel>>> getVideoLessonCount(@Body RequestBody body);

    @POST("/video/choose")
    Observable<HttpResult<List<LessonContentModel>>> techVideoChooseCategory(@Body RequestBody body);

    /**
     * Both names return TechStageCourseInfoResult from /video/courseList.
     */
    @POST("/video/courseList")
    Observable<HttpResult<TechStageCourseInfoResult>> obtainVideoListByLessonId(@Body RequestBody body);

    @POST("/video/courseList")
    Observable<HttpResult<TechStageCourseInfoResult>> techGetCourseListByVideoId(@Body RequestBody body);

    /**
     * Two names each bind /video/lift and /video/liftCollect, returning the same page type as the
     * getters above.
     */
    @POST("/video/lift")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> loadVideoListWithLift(@Body RequestBody body);

    @POST("/video/lift")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> techLiftVideoList(@Body RequestBody body);

    @POST("/video/liftCollect")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> loadVideoListWithLiftHasFocus(@Body RequestBody body);

    @POST("/video/liftCollect")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> techLiftVideoListForFocus(@Body RequestBody body);

    /**
     * Both names bind /video/search. The three names after them bind /video/videoList, and all
     * five return pages of LessonContentModel.
     */
    @POST("/video/search")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> liftVideoSearch(@Body RequestBody body);

    @POST("/video/search")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> lifeVideoSearch(@Body RequestBody body);

    @POST("/video/videoList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> videoSearch(@Body RequestBody body);

    @POST("/video/videoList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> techVideoListV3(@Body RequestBody body);

    @POST("/video/videoList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> obtainVideoListByCourseTypeAndSource(@Body RequestBody body);

    /**
     * liftVideo and moreVideo are bound under two names each, all returning
     * VideoListDataByGradeData.
     */
    @POST("/video/liftVideo")
    Observable<HttpResult<VideoListDataByGradeData>> obtainVideoLiftByCourseType(@Body RequestBody body);

    @POST("/video/liftVideo")
    Observable<HttpResult<VideoListDataByGradeData>> techLiftVideoListByTypeAndStage(@Body RequestBody body);

    @POST("/video/moreVideo")
    Observable<HttpResult<VideoListDataByGradeData>> obtainVideoListByStageAndCourseType(@Body RequestBody body);

    @POST("/video/moreVideo")
    Observable<HttpResult<VideoListDataByGradeData>> obtainVideoListByGrade(@Body RequestBody body);

    /**
     * Both aliases keep the TellaDorYun page type of getMoreCourseList.
     */
    @POST("/video/moreCourseList")
    Observable<HttpResult<PageInfoResult<TellaDorYun>>> obtainMoreCourseWithStagePeriod(@Body RequestBody body);

    @POST("/video/moreCourseList")
    Observable<HttpResult<PageInfoResult<TellaDorYun>>> obtainMoreCourseWithCoursePeriod(@Body RequestBody body);

    @POST("/video/moreTeacher")
    Observable<HttpResult<List<TeacherInfoResult>>> obtainMoreTeacher(@Body RequestBody body);

    /**
     * Both names bind teacher/videoList and return a plain List. techCourseGradeList returns the
     * VideoStageWithSourceResult of /video/courseType.
     */
    @POST("/video/teacher/videoList")
    Observable<HttpResult<List<LessonContentModel>>> obtainVideoListByTeacherId(@Body RequestBody body);

    @POST("/video/teacher/videoList")
    Observable<HttpResult<List<LessonContentModel>>> techGetVideoListByTeacherId(@Body RequestBody body);

    @POST("/video/courseType")
    Observable<HttpResult<VideoStageWithSourceResult>> techCourseGradeList(@Body RequestBody body);

    /**
     * These three repeat the paged record list, the plain record list and the record add.
     */
    @POST("/video/videoRecordList")
    Observable<HttpResult<PageInfoResult<RecordLessonContentModel>>> obtainRecentVideoPlayList(@Body RequestBody body);

    @POST("/video/recordList")
    Observable<HttpResult<List<RecordLessonContentModel>>> obtainEduVideoRecordList(@Body RequestBody body);

    @POST("/video/addVideoRecord")
    Observable<HttpResult<EmptyResult>> addVideoRecentPlayVideoRecord(@Body RequestBody body);

    /**
     * Four names bind /video/speciallyVideoList, in addition to the two earlier ones. Every one of
     * them sends the same request.
     */
    @POST("/video/speciallyVideoList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> customLessonVideoList(@Body RequestBody body);

    @POST("/video/speciallyVideoList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> customLessonVideoListIndex(@Body RequestBody body);

    @POST("/video/speciallyVideoList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> loadCustomLessonVideoList(@Body RequestBody body);

    @POST("/video/speciallyVideoList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> loadCustomLessonVideoListIndex(@Body RequestBody body);

    /**
     * The friend and like custom lesson lists each have two names with identical signatures.
     */
    @POST("/video/speciallyFriendList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> customLessonVideoListFriend(@Body RequestBody body);

    @POST("/video/speciallyFriendList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> loadCustomLessonVideoListFriend(@Body RequestBody body);

    @POST("/video/speciallyLikeList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> customLessonVideoListLike(@Body RequestBody body);

    @POST("/video/speciallyLikeList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> loadCustomLessonVideoListLike(@Body RequestBody body);

    /**
     * This repeats the GET for teacher cities. It can take no body for the same reason as
     * getTeacherCitys.
     */
    @GET("/video/teacher/citys")
    Observable<HttpResult<List<CitysDataResult>>> editTeacherGetCityListData();

    /**
     * Two names bind the GET for weiXia goods types, each returning the typed List of
     * SlightFlawProductType.
     */
    @GET("/peer/weiXiaGoodsType")
    Observable<HttpResult<List<SlightFlawProductType>>> slightFlawsGoodsType();

    @GET("/peer/weiXiaGoodsType")
    Observable<HttpResult<List<SlightFlawProductType>>> weiXiaGoodsType();

    /**
     * The weiXia city, friend, like, list and search endpoints are each bound once more here with
     * the same paged type.
     */
    @POST("/peer/weiXiaGoodsCity")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> weiXiaGoodsCity(@Body RequestBody body);

    @POST("/peer/weiXiaGoodsFrined")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> weiXiaGoodsFrined(@Body RequestBody body);

    @POST("/peer/weiXiaGoodsLike")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> weiXiaGoodsLike(@Body RequestBody body);

    @POST("/peer/weiXiaGoodsList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> weiXiaGoodsList(@Body RequestBody body);

    @POST("/peer/weiXiaGoodsSearch")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> slightFlowsVideoSearch(@Body RequestBody body);

    /**
     * deserve keeps its raw JsonElement payload under this shorter name.
     */
    @POST("/peer/deserve")
    Observable<HttpResult<JsonElement>> deserve(@Body RequestBody body);

    /**
     * Each peer list path is bound by two names here, and the city list by one.
     */
    @POST("/peer/list")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> videoListWithSameIndustry(@Body RequestBody body);

    @POST("/peer/list")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> videoListWithIndustry(@Body RequestBody body);

    @POST("/peer/friendList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> friendVideoListWithSameIndustry(@Body RequestBody body);

    @POST("/peer/friendList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> friendVideoListWithIndustry(@Body RequestBody body);

    @POST("/peer/likeList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> likeVideoListWithSameIndustry(@Body RequestBody body);

    @POST("/peer/likeList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> likeVideoListWithIndustry(@Body RequestBody body);

    @POST("/peer/cityList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> sameCityVideoListWithIndustry(@Body RequestBody body);

    /**
     * The ArrayList-typed detail and search endpoints keep their concrete ArrayList result under
     * these names.
     */
    @POST("/peer/videoDetailsList")
    Observable<HttpResult<ArrayList<LessonContentModel>>> industryVideoListById(@Body RequestBody body);

    @POST("/peer/videoDetailsList")
    Observable<HttpResult<ArrayList<LessonContentModel>>> obtainIndustryVideoListById(@Body RequestBody body);

    @POST("/peer/search")
    Observable<HttpResult<ArrayList<LessonContentModel>>> industryVideoSearch(@Body RequestBody body);

    /**
     * The peer videoDetails and newVideoDetails paths each have two more names, all returning
     * IndustryVideoDetailResult.
     */
    @POST("/peer/videoDetails")
    Observable<HttpResult<IndustryVideoDetailResult>> videoListWithIndustryDetail(@Body RequestBody body);

    @POST("/peer/videoDetails")
    Observable<HttpResult<IndustryVideoDetailResult>> obtainVideoListWithIndustryDetail(@Body RequestBody body);

    @POST("/peer/newVideoDetails")
    Observable<HttpResult<IndustryVideoDetailResult>> newIndustryDetail(@Body RequestBody body);

    @POST("/peer/newVideoDetails")
    Observable<HttpResult<IndustryVideoDetailResult>> obtainVideoListWithNewIndustryDetail(@Body RequestBody body);

    /**
     * userIndustryListManager posts to detailsList with the caller's RequestBody.
     */
    @POST("/peer/detailsList")
    Observable<HttpResult<IndustryContentResult>> userIndustryListManager(@Body RequestBody body);

    /**
     * This is overloaded by arity. The no-argument form sends an empty POST body to myDetailsList,
     * while the other form sends the caller's RequestBody to the same path.
     */
    @POST("/peer/myDetailsList")
    Observable<HttpResult<IndustryContentResult>> myIndustryListManager();

    @POST("/peer/myDetailsList")
    Observable<HttpResult<IndustryContentResult>> myIndustryListManager(@Body RequestBody body);

    /**
     * submitIndustryVideo uses addPeer's parameter type. The next two names bind /peer/update with
     * UpdateIndustryInfo.
     */
    @POST("/peer/addPeer")
    Observable<HttpResult<EmptyResult>> submitIndustryVideo(@Body AddIndustryVideoParam body);

    @POST("/peer/update")
    Observable<HttpResult<EmptyResult>> updateUserInfo(@Body UpdateIndustryInfo body);

    @POST("/peer/update")
    Observable<HttpResult<EmptyResult>> updatePeerUserInfo(@Body UpdateIndustryInfo body);

    /**
     * Peer delete, renovate and hide are each reached through these names. The RequestBody alone
     * identifies the video.
     */
    @POST("/peer/deletePeer")
    Observable<HttpResult<EmptyResult>> deleteIndustryVideoById(@Body RequestBody body);

    @POST("/peer/renovate")
    Observable<HttpResult<EmptyResult>> flushIndustryVideoById(@Body RequestBody body);

    @POST("/peer/hide")
    Observable<HttpResult<EmptyResult>> reduceVideoFrequencyById(@Body RequestBody body);

    @POST("/peer/hide")
    Observable<HttpResult<EmptyResult>> industryReduceVideoFrequencyById(@Body RequestBody body);

    /**
     * Both names bind /peer/weiXiaHide, not /peer/hide.
     */
    @POST("/peer/weiXiaHide")
    Observable<HttpResult<EmptyResult>> hideVideoWithKeyWord(@Body RequestBody body);

    @POST("/peer/weiXiaHide")
    Observable<HttpResult<EmptyResult>> hideVideoWithKeyWordBySligtFlows(@Body RequestBody body);

    /**
     * /peer/collect and /peer/cancelCollect each get two more names with EmptyResult.
     */
    @POST("/peer/collect")
    Observable<HttpResult<EmptyResult>> focusUserWithId(@Body RequestBody body);

    @POST("/peer/collect")
    Observable<HttpResult<EmptyResult>> industryFocusUserById(@Body RequestBody body);

    @POST("/peer/cancelCollect")
    Observable<HttpResult<EmptyResult>> cancelFocusUserWithId(@Body RequestBody body);

    @POST("/peer/cancelCollect")
    Observable<HttpResult<EmptyResult>> industryCancelFocusUserById(@Body RequestBody body);

    /**
     * Both names return the whole MineFriendListResult, not the nested FriendContent list.
     */
    @POST("/friend/list")
    Observable<HttpResult<MineFriendListResult>> myFriendList(@Body RequestBody body);

    @POST("/friend/list")
    Observable<HttpResult<MineFriendListResult>> obtainMineFriendList(@Body RequestBody body);

    /**
     * mayKnowFriendList is overloaded. One form sends an empty body and the other sends the
     * caller's RequestBody, both to /friend/mayFriend.
     */
    @POST("/friend/mayFriend")
    Observable<HttpResult<ArrayList<MineFriendListResult.FriendContent>>> mayKnowFriendList();

    @POST("/friend/mayFriend")
    Observable<HttpResult<ArrayList<MineFriendListResult.FriendContent>>> mayKnowFriendList(@Body RequestBody body);

    /**
     * Two names bind commonFriend, returning the nested FriendContent ArrayList.
     */
    @POST("/friend/commonFriend")
    Observable<HttpResult<ArrayList<MineFriendListResult.FriendContent>>> commonFriendListWithUidAndSearch(@Body RequestBody body);

    @POST("/friend/commonFriend")
    Observable<HttpResult<ArrayList<MineFriendListResult.FriendContent>>> obtainCommonFriendListWithUid(@Body RequestBody body);

    @POST("/friend/record")
    Observable<HttpResult<ArrayList<SendFriendMessage>>> friendChatRecord(@Body RequestBody body);

    @POST("/friend/record")
    Observable<HttpResult<ArrayList<SendFriendMessage>>> obtainFriendChatRecord(@Body RequestBody body);

    /**
     * Two names bind /friend/send. requestAddFriend, agreeAddFriend and cancelFriendRequest
     * follow.
     */
    @POST("/friend/send")
    Observable<HttpResult<EmptyResult>> sendMsg(@Body RequestBody body);

    @POST("/friend/send")
    Observable<HttpResult<EmptyResult>> sendMsgToFriend(@Body RequestBody body);

    @POST("/friend/add")
    Observable<HttpResult<EmptyResult>> requestAddFriend(@Body RequestBody body);

    @POST("/friend/agree")
    Observable<HttpResult<EmptyResult>> agreeAddFriend(@Body RequestBody body);

    @POST("/friend/cancel")
    Observable<HttpResult<EmptyResult>> cancelFriendRequest(@Body RequestBody body);

    /**
     * This name binds /friend/delete, while changeFriendStatus binds /friend/del. The two paths
     * are not interchangeable.
     */
    @POST("/friend/delete")
    Observable<HttpResult<EmptyResult>> addFriendRequestDelete(@Body RequestBody body);

    @POST("/friend/del")
    Observable<HttpResult<EmptyResult>> changeFriendStatus(@Body RequestBody body);

    /**
     * These bind the nickname and read-state updates.
     */
    @POST("/friend/updateNickName")
    Observable<HttpResult<EmptyResult>> updateFriendAliasName(@Body RequestBody body);

    @POST("/friend/updateIsRead")
    Observable<HttpResult<EmptyResult>> updateChatRecordRead(@Body RequestBody body);

    /**
     * Two names each bind the notice list and the notice video detail.
     */
    @POST("/notice/list")
    Observable<HttpResult<PageInfoResult<BaseNotifyEntity>>> userNotificationList(@Body RequestBody body);

    @POST("/notice/list")
    Observable<HttpResult<PageInfoResult<BaseNotifyEntity>>> obtainUserNotificationList(@Body RequestBody body);

    @POST("/notice/videoDetail")
    Observable<HttpResult<LessonContentModel>> notifyVideoDetail(@Body RequestBody body);

    @POST("/notice/videoDetail")
    Observable<HttpResult<LessonContentModel>> getNotifyVideoDetail(@Body RequestBody body);

    /**
     * Both count names keep the raw JsonElement payload.
     */
    @POST("/notice/count")
    Observable<HttpResult<JsonElement>> obtainNoticeUnreadCount();

    @POST("/notice/count")
    Observable<HttpResult<JsonElement>> noticeUnReadCount();

    /**
     * These bind the notice update and delete paths. messageRead binds the separate /message/read
     * path.
     */
    @POST("/notice/update")
    Observable<HttpResult<EmptyResult>> noticeStateUpdate(@Body RequestBody body);

    @POST("/notice/delete")
    Observable<HttpResult<EmptyResult>> deleteNotificationById(@Body RequestBody body);

    @POST("/message/read")
    Observable<HttpResult<EmptyResult>> messageRead(@Body RequestBody body);

    /**
     * These activity order aliases keep the JsonElement results. The order detail and order list
     * aliases return OrderListResult.
     */
    @POST("/activity/order/firstOrder")
    Observable<HttpResult<JsonElement>> isActivityFirstOrder();

    @GET("/activity/order/productList")
    Observable<HttpResult<ArrayList<ActivityProductResult>>> newActivityProductList();

    @POST("/activity/order/createOrder")
    Observable<HttpResult<JsonElement>> newCreateOrder(@Body CreateOrderParam body);

    @POST("/activity/order/payOrder")
    Observable<HttpResult<JsonElement>> newPayOrder(@Body RequestBody body);

    @POST("/activity/order/confirmOrder")
    Observable<HttpResult<JsonElement>> activityConfirmOrder(@Body RequestBody body);

    @POST("/activity/order/province")
    Observable<HttpResult<JsonElement>> getOrderShipInfo(@Body RequestBody body);

    @POST("/activity/order/getOrderInfo")
    Observable<HttpResult<OrderListResult>> newOrderDetailInfo(@Body RequestBody body);

    @POST("/activity/order/getOrders")
    Observable<HttpResult<PageInfoResult<OrderListResult>>> newActivityOrderList(@Body RequestBody body);

    /**
     * getOrderPage and searchShops return the same page type as getOrders and searchOrders.
     */
    @POST("/shop/order/getOrders")
    Observable<HttpResult<PageInfoResult<OrderListResult>>> getOrderPage(@Body RequestBody body);

    @POST("/shop/order/searchByShopOrOrdeNo")
    Observable<HttpResult<PageInfoResult<OrderListResult>>> searchShops(@Body RequestBody body);

    /**
     * These keep the same split as the earlier pay methods: one path, read either as
     * PayOrderWechatResult or as a String.
     */
    @POST("/shop/order/payOrder")
    Observable<HttpResult<PayOrderWechatResult>> payByWechat(@Body RequestBody body);

    @POST("/shop/order/payOrder")
    Observable<HttpResult<String>> payByAlipay(@Body RequestBody body);

    /**
     * finishOrder binds confirmOrder, and closeOrder binds urgeOrder. The method name does not
     * give the path.
     */
    @POST("/shop/order/confirmOrder")
    Observable<HttpResult<EmptyResult>> finishOrder(@Body RequestBody body);

    @POST("/shop/order/urgeOrder")
    Observable<HttpResult<EmptyResult>> closeOrder(@Body RequestBody body);

    @POST("/shop/order/serviceOrder")
    Observable<HttpResult<EmptyResult>> applyAfterSale(@Body RequestBody body);

    /**
     * applyRefund binds the complain path, and changeSubscribeTime binds the order subscribe-time
     * path.
     */
    @POST("/shop/order/complainOrder")
    Observable<HttpResult<EmptyResult>> applyRefund(@Body RequestBody body);

    @POST("/shop/order/updateSubscribeTime")
    Observable<HttpResult<EmptyResult>> changeSubscribeTime(@Body RequestBody body);

    /**
     * Despite its name, this binds the cart subscribe update, not the order one.
     */
    @POST("/shop/cart/updateCartSubscribe")
    Observable<HttpResult<EmptyResult>> updateSubscribeTime(@Body RequestBody body);

    @POST("/shop/cart/removeCartAll")
    Observable<HttpResult<EmptyResult>> clearCart();

    @POST("/shop/shop/getShopCar")
    Observable<HttpResult<ShopCartResult>> getShopCart(@Body RequestBody body);

    /**
     * Both of these repeat earlier paths with the same paged result types.
     */
    @POST("/shop/shop/getShopPrice")
    Observable<HttpResult<PageInfoResult<ShopPriceListResult>>> getShopPriceList(@Body RequestBody body);

    @POST("/shop/product/getProducts")
    Observable<HttpResult<PageInfoResult<ProductListResult>>> getProductList(@Body RequestBody body);
    /**
     * Only this method uses the oneKeyLogin path. It returns QuickLoginResult like the other
     * sign-in calls.
     */
    @POST("/user/oneKeyLogin")
    Observable<HttpResult<QuickLoginResult>> oneKeyLogin(@Body RequestBody body);

    /**
     * The user info payload is typed as a Gson JsonObject rather than JsonElement. The converter
     * must find an object in the data field for the result to be built.
     */
    @POST("/user/info")
    Observable<HttpResult<JsonObject>> getUserInfo(@Body RequestBody body);

    /**
     * Searching by phone returns a plain List of UserSearchResult, the same type queryUsers
     * returns.
     */
    @POST("/user/searchByTel")
    Observable<HttpResult<List<UserSearchResult>>> searchUserByTel(@Body RequestBody body);

    /**
     * The body is the List itself, not a wrapper object, so the converter serialises the whole
     * list as the request body. An empty list is still sent as one.
     */
    @POST("/user/queryUsers")
    Observable<HttpResult<List<UserSearchResult>>> queryUsers(@Body List<QueryUserInfoParam> body);

}
