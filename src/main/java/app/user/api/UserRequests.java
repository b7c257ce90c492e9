/*
 * Wraps the user-service HTTP calls in callback-style methods. Each request method gets an
 * observable from HttpUtils.getUserService() and runs it through
 * RxTransformers.observableTransformer(). It then converts the observable with an EditTextUtils
 * binder, tied to the current top activity or to a context the caller passes in, and subscribes
 * two lambdas. The success lambda hands the parsed response to a paired static on...Success
 * method. Most of these forward message and data to the SuccessCallback only for code 200 and send
 * the message to the ErrorCallback otherwise; the two Wx handlers skip that check. The error
 * lambda sends any Throwable to a paired on...Error method that delegates to ErrorHandler.handle.
 * The class has no fields, so calls share no state and need no order.
 */
package app.user.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.common.app.entity.UserInfo;
import com.common.app.entity.base.BaseNoDataResponse;
import com.common.app.entity.base.BaseResponse;
import com.solnevex.R;
import com.solnevex.entity.main.NewsInfo;
import com.solnevex.entity.user.AuthStatus;
import com.solnevex.entity.user.BusinessSelfMediaAuthUploadData;
import com.solnevex.entity.user.CommonProblem;
import com.solnevex.entity.user.FollowOrFans;
import com.solnevex.entity.user.Industry;
import com.solnevex.entity.user.MessageType;
import com.solnevex.entity.user.Notice;
import com.solnevex.entity.user.NoticeInfo;
import com.solnevex.entity.user.PersonalData;
import com.solnevex.entity.user.ProtocolInfo;
import com.solnevex.entity.user.SelfMediaAuth;
import com.solnevex.entity.user.SelfMediaAuthUploadData;
import com.solnevex.entity.user.WorkManagementData;
import com.solnevex.entity.wx.WxAccessToken;
import com.solnevex.entity.wx.WxUserInfo;
import com.solnevex.http.HttpUtils;

import callback.ErrorCallback;
import callback.SuccessCallback;

import app.format.EditTextUtils;

import app.rx.RxTransformers;

import java.util.List;
import java.util.Map;

import app.util.ErrorHandler;
import app.util.ImageUploads;

import okhttp3.MultipartBody;

/**
 * Groups every user-service request with its result handlers. The handlers are public static and
 * take both callbacks as arguments, so they hold no reference to an instance and can be called or
 * tested on their own.
 */
public class UserRequests {
    /**
     * Nothing to set up: the class has no fields, and each request reads the service and the top
     * activity when it is made.
     */
    public UserRequests() {
    }

    /**
     * The three strings reach the service unchanged, in the order given. The response type carries
     * no data, so the SuccessCallback receives only the server message and a null payload.
     */
    public void bindPhone(String oldPassword, String newPassword, String confirmPassword, SuccessCallback<String> successCallback, ErrorCallback errorCallback) {
        // The top activity is read when the request starts. The binder is therefore tied to
        // whatever screen is in front at that moment, not to the one in front when the response
        // arrives.
        Activity top = ActivityUtils.getTopActivity();
        // Order matters here. compose must run before as(...), because as converts the Observable
        // into the binder's own type, and subscribe is then called on that converted result.
        HttpUtils.getUserService()
                .bindPhone(oldPassword, newPassword, confirmPassword)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindWithLoading(top))
                .subscribe(baseResponse -> onBindPhoneSuccess(successCallback, errorCallback, baseResponse), e -> onBindPhoneError(errorCallback, e));
    }

    /**
     * Only code 200 counts as success. For example, a response with code 500 and msg "x" calls
     * errorCallback.onError("x") and never reaches successCallback. The null second argument is
     * fixed because BaseNoDataResponse carries no payload.
     */
    public static void onBindPhoneSuccess(SuccessCallback<String> successCallback, ErrorCallback errorCallback, BaseNoDataResponse baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), null);
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Transport, parsing and transformer failures land here instead of in the success handler.
     * ErrorHandler.handle decides what, if anything, the ErrorCallback receives for each kind of
     * Throwable.
     */
    public static void onBindPhoneError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * The params map goes to the service as one argument, so its keys and values must already
     * match what the endpoint expects. Nothing here adds, checks or copies entries.
     */
    public void saveShopInfo(Map<String, Object> params, SuccessCallback<String> successCallback, ErrorCallback errorCallback) {
        // Uses the loading binder, like the other write requests in this class that send forms or
        // change account data.
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .saveShopInfo(params)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindWithLoading(top))
                .subscribe(baseResponse -> onSaveShopInfoSuccess(successCallback, errorCallback, baseResponse), e -> onSaveShopInfoError(errorCallback, e));
    }

    /**
     * Same code-200 rule as the other no-data handlers. A non-200 response with a null msg passes
     * that null straight to onError.
     */
    public static void onSaveShopInfoSuccess(SuccessCallback<String> successCallback, ErrorCallback errorCallback, BaseNoDataResponse baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), null);
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Separate from onSaveShopInfoSuccess so that Throwables never go through the code check. A
     * failed call has no response code to test.
     */
    public static void onSaveShopInfoError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * Sends the caller's identity parameters as one map. As with saveShopInfo, the map is passed
     * through untouched.
     */
    public void submitShopIdentity(Map<String, Object> params, SuccessCallback<String> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .submitShopIdentity(params)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindWithLoading(top))
                .subscribe(baseResponse -> onSubmitShopIdentitySuccess(successCallback, errorCallback, baseResponse), e -> onSubmitShopIdentityError(errorCallback, e));
    }

    /**
     * The success path hands back only the server message. Callers needing updated identity state
     * must request it separately, for example through getAuthStatus.
     */
    public static void onSubmitShopIdentitySuccess(SuccessCallback<String> successCallback, ErrorCallback errorCallback, BaseNoDataResponse baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), null);
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Every ...Error handler in this class has the same body. Changing ErrorHandler.handle changes
     * failure reporting for all requests at once.
     */
    public static void onSubmitShopIdentityError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * Only the password is sent. The response shape is BaseNoDataResponse, so success carries just
     * a message.
     */
    public void cancelAccount(String password, SuccessCallback<String> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .cancelAccount(password)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindWithLoading(top))
                .subscribe(baseResponse -> onCancelAccountSuccess(successCallback, errorCallback, baseResponse), e -> onCancelAccountError(errorCallback, e));
    }

    /**
     * Code 200 is the single success value. Any other code, whether a client or a server error, is
     * reported through onError with the server's msg.
     */
    public static void onCancelAccountSuccess(SuccessCallback<String> successCallback, ErrorCallback errorCallback, BaseNoDataResponse baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), null);
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Delegates to the shared handler, so a network failure during this call is reported the same
     * way as for any other request.
     */
    public static void onCancelAccountError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    public void changePassword(@Nullable String password, String account, String mobile, SuccessCallback<String> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .changePassword(password, account, mobile)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindWithLoading(top))
                .subscribe(baseResponse -> onChangePasswordSuccess(successCallback, errorCallback, baseResponse), e -> onChangePasswordError(errorCallback, e));
    }

    /**
     * Routes by response code only. The message text from the server goes to exactly one of the
     * two callbacks.
     */
    public static void onChangePasswordSuccess(SuccessCallback<String> successCallback, ErrorCallback errorCallback, BaseNoDataResponse baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), null);
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Paired with onChangePasswordSuccess through the second subscribe lambda. It runs instead of
     * that handler, never after it, for a given response.
     */
    public static void onChangePasswordError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * Forwards realName, freeText and freeImages in that order. freeImages is a single String, so
     * callers must pack any image references into it themselves.
     */
    public void changePhone(String realName, String freeText, String freeImages, SuccessCallback<String> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .changePhone(realName, freeText, freeImages)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindWithLoading(top))
                .subscribe(baseResponse -> onChangePhoneSuccess(successCallback, errorCallback, baseResponse), e -> onChangePhoneError(errorCallback, e));
    }

    /**
     * A 200 response yields the server message with null data. Anything else ends in onError.
     */
    public static void onChangePhoneSuccess(SuccessCallback<String> successCallback, ErrorCallback errorCallback, BaseNoDataResponse baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), null);
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Failures from the request observable arrive here rather than at the code check.
     */
    public static void onChangePhoneError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * The whole id list is sent in one request. The code builds no per-item requests and does not
     * skip an empty list, so an empty list still produces a call.
     */
    public void deleteHistory(List<Integer> favoriteIds, SuccessCallback<String> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .deleteHistory(favoriteIds)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindWithLoading(top))
                .subscribe(baseResponse -> onDeleteHistorySuccess(successCallback, errorCallback, baseResponse), e -> onDeleteHistoryError(errorCallback, e));
    }

    /**
     * One message covers the whole batch. The callbacks get no per-id result, so partial deletions
     * cannot be told apart here.
     */
    public static void onDeleteHistorySuccess(SuccessCallback<String> successCallback, ErrorCallback errorCallback, BaseNoDataResponse baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), null);
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Delegates to ErrorHandler.handle like every other error handler in this class.
     */
    public static void onDeleteHistoryError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * Sends contentIds as a single list. Deduplication or ordering, if needed, is up to the
     * caller.
     */
    public void deleteMyComments(List<Integer> contentIds, SuccessCallback<String> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .deleteMyComments(contentIds)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindWithLoading(top))
                .subscribe(baseResponse -> onDeleteMyCommentsSuccess(successCallback, errorCallback, baseResponse), e -> onDeleteMyCommentsError(errorCallback, e));
    }

    /**
     * Code 200 means success with a null payload; any other code passes msg to onError.
     */
    public static void onDeleteMyCommentsSuccess(SuccessCallback<String> successCallback, ErrorCallback errorCallback, BaseNoDataResponse baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), null);
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Same delegation as the other error handlers; nothing specific to comments is handled here.
     */
    public static void onDeleteMyCommentsError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * The list parameter is named noticeIds but is sent to deleteFavorites unchanged. The method
     * does nothing else with it.
     */
    public void deleteFavorites(List<Integer> noticeIds, SuccessCallback<String> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .deleteFavorites(noticeIds)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindWithLoading(top))
                .subscribe(baseResponse -> onDeleteFavoritesSuccess(successCallback, errorCallback, baseResponse), e -> onDeleteFavoritesError(errorCallback, e));
    }

    /**
     * Identical routing to the other BaseNoDataResponse handlers. A change here affects only
     * deleteFavorites.
     */
    public static void onDeleteFavoritesSuccess(SuccessCallback<String> successCallback, ErrorCallback errorCallback, BaseNoDataResponse baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), null);
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Errors from the favorites request only.
     */
    public static void onDeleteFavoritesError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * Forwards the list to deletePraises in one request, with the loading binder.
     */
    public void deletePraises(List<Integer> noticeIds, SuccessCallback<String> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .deletePraises(noticeIds)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindWithLoading(top))
                .subscribe(baseResponse -> onDeletePraisesSuccess(successCallback, errorCallback, baseResponse), e -> onDeletePraisesError(errorCallback, e));
    }

    /**
     * Success delivers the message and null; a non-200 code delivers the message to onError.
     */
    public static void onDeletePraisesSuccess(SuccessCallback<String> successCallback, ErrorCallback errorCallback, BaseNoDataResponse baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), null);
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Failures of the praise deletion go to the shared ErrorHandler.
     */
    public static void onDeletePraisesError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * Deleting a work uses bind rather than the bindWithLoading used by deleteFavorites.
     */
    public void deleteWork(int id, SuccessCallback<String> successCallback, ErrorCallback errorCallback) {
        // The top activity is captured the same way as in the other requests, but it is passed to
        // EditTextUtils.bind rather than to the loading variant.
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .deleteWork(id)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bind(top))
                .subscribe(baseResponse -> onDeleteWorkSuccess(successCallback, errorCallback, baseResponse), e -> onDeleteWorkError(errorCallback, e));
    }

    /**
     * Removing a work returns no payload. Callers must update any local list themselves after
     * onSuccess.
     */
    public static void onDeleteWorkSuccess(SuccessCallback<String> successCallback, ErrorCallback errorCallback, BaseNoDataResponse baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), null);
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Network or parse failures of deleteWork are handled here.
     */
    public static void onDeleteWorkError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * typeId, content and phone are sent as three separate strings in that order, with no local
     * checks.
     */
    public void resetPassword(String typeId, String content, String phone, SuccessCallback<String> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .resetPassword(typeId, content, phone)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindWithLoading(top))
                .subscribe(baseResponse -> onResetPasswordSuccess(successCallback, errorCallback, baseResponse), e -> onResetPasswordError(errorCallback, e));
    }

    /**
     * Success passes the server message and null; other codes go to onError.
     */
    public static void onResetPasswordSuccess(SuccessCallback<String> successCallback, ErrorCallback errorCallback, BaseNoDataResponse baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), null);
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Shared delegation to ErrorHandler.handle.
     */
    public static void onResetPasswordError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * Unlike the no-data requests, this one expects a UserInfo payload, which the success handler
     * passes on to the caller.
     */
    public void register(String code, String phone, String userId, SuccessCallback<UserInfo> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .register(code, phone, userId)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindWithLoading(top))
                .subscribe(baseResponse -> onRegisterSuccess(successCallback, errorCallback, baseResponse), e -> onRegisterError(errorCallback, e));
    }

    /**
     * For code 200 the UserInfo from getData() reaches the callback as parsed. This handler
     * performs no null check or copy on it.
     */
    public static void onRegisterSuccess(SuccessCallback<UserInfo> successCallback, ErrorCallback errorCallback, BaseResponse<UserInfo> baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), baseResponse.getData());
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Failures of register are delegated like the rest.
     */
    public static void onRegisterError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * Takes no request parameters and uses the plain binder, as the read-only queries in this
     * class mostly do.
     */
    public void getAuthStatus(SuccessCallback<AuthStatus> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .getAuthStatus()
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bind(top))
                .subscribe(baseResponse -> onGetAuthStatusSuccess(successCallback, errorCallback, baseResponse), e -> onGetAuthStatusError(errorCallback, e));
    }

    /**
     * Passes the parsed AuthStatus through on code 200; any other code sends msg to onError.
     */
    public static void onGetAuthStatusSuccess(SuccessCallback<AuthStatus> successCallback, ErrorCallback errorCallback, BaseResponse<AuthStatus> baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), baseResponse.getData());
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Errors of the status query.
     */
    public static void onGetAuthStatusError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * Calls getIndustryList. getIndustryOptions further down returns the same List<Industry> type
     * from a different service method, and each has its own handler pair.
     */
    public void getIndustryList(SuccessCallback<List<Industry>> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .getIndustryList()
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bind(top))
                .subscribe(baseResponse -> onGetIndustryListSuccess(successCallback, errorCallback, baseResponse), e -> onGetIndustryListError(errorCallback, e));
    }

    /**
     * The list is handed over as parsed. Callers should not assume it is non-empty.
     */
    public static void onGetIndustryListSuccess(SuccessCallback<List<Industry>> successCallback, ErrorCallback errorCallback, BaseResponse<List<Industry>> baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), baseResponse.getData());
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Delegates failures of getIndustryList.
     */
    public static void onGetIndustryListError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * Fetches the business form data typed as BusinessSelfMediaAuthUploadData. The result is
     * passed on without processing.
     */
    public void getBusinessAuthForm(SuccessCallback<BusinessSelfMediaAuthUploadData> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .getBusinessAuthForm()
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bind(top))
                .subscribe(baseResponse -> onGetBusinessAuthFormSuccess(successCallback, errorCallback, baseResponse), e -> onGetBusinessAuthFormError(errorCallback, e));
    }

    /**
     * Code 200 forwards the form data; otherwise onError receives the message.
     */
    public static void onGetBusinessAuthFormSuccess(SuccessCallback<BusinessSelfMediaAuthUploadData> successCallback, ErrorCallback errorCallback, BaseResponse<BusinessSelfMediaAuthUploadData> baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), baseResponse.getData());
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Failure path of the business-form request.
     */
    public static void onGetBusinessAuthFormError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * Read-only request with no arguments and the plain binder.
     */
    public void getCommonProblems(SuccessCallback<List<CommonProblem>> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .getCommonProblems()
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bind(top))
                .subscribe(baseResponse -> onGetCommonProblemsSuccess(successCallback, errorCallback, baseResponse), e -> onGetCommonProblemsError(errorCallback, e));
    }

    /**
     * Forwards the parsed problem list for code 200.
     */
    public static void onGetCommonProblemsSuccess(SuccessCallback<List<CommonProblem>> successCallback, ErrorCallback errorCallback, BaseResponse<List<CommonProblem>> baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), baseResponse.getData());
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Errors of getCommonProblems.
     */
    public static void onGetCommonProblemsError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * Pagination is up to the caller: page is forwarded as given, and the method keeps no page
     * counter between calls.
     */
    public void getFansList(int followingUserId, int page, SuccessCallback<List<FollowOrFans>> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .getFansList(followingUserId, page)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bind(top))
                .subscribe(baseResponse -> onGetFansListSuccess(successCallback, errorCallback, baseResponse), e -> onGetFansListError(errorCallback, e));
    }

    /**
     * Returns one page of FollowOrFans entries. An end of list has to be detected by the caller
     * from the data.
     */
    public static void onGetFansListSuccess(SuccessCallback<List<FollowOrFans>> successCallback, ErrorCallback errorCallback, BaseResponse<List<FollowOrFans>> baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), baseResponse.getData());
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Failure path of the fans query.
     */
    public static void onGetFansListError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * Mirrors getFansList but passes originalUserId. It uses the same FollowOrFans element type,
     * with its own handler pair.
     */
    public void getFollowingList(int originalUserId, int page, SuccessCallback<List<FollowOrFans>> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .getFollowingList(originalUserId, page)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bind(top))
                .subscribe(baseResponse -> onGetFollowingListSuccess(successCallback, errorCallback, baseResponse), e -> onGetFollowingListError(errorCallback, e));
    }

    /**
     * Code 200 forwards the page; otherwise msg goes to onError.
     */
    public static void onGetFollowingListSuccess(SuccessCallback<List<FollowOrFans>> successCallback, ErrorCallback errorCallback, BaseResponse<List<FollowOrFans>> baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), baseResponse.getData());
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Errors of the following-list query.
     */
    public static void onGetFollowingListError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }


    /**
     * Separate endpoint from getIndustryList with the same result type. Keep the two handler pairs
     * apart if either response shape changes.
     */
    public void getIndustryOptions(SuccessCallback<List<Industry>> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .getIndustryOptions()
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bind(top))
                .subscribe(baseResponse -> onGetIndustryOptionsSuccess(successCallback, errorCallback, baseResponse), e -> onGetIndustryOptionsError(errorCallback, e));
    }

    /**
     * Passes the List<Industry> through on code 200.
     */
    public static void onGetIndustryOptionsSuccess(SuccessCallback<List<Industry>> successCallback, ErrorCallback errorCallback, BaseResponse<List<Industry>> baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), baseResponse.getData());
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Failure path of getIndustryOptions.
     */
    public static void onGetIndustryOptionsError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * The single int argument, named userId, is forwarded to withdrawWork unchanged. The response
     * has no payload.
     */
    public void withdrawWork(int userId, SuccessCallback<String> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .withdrawWork(userId)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bind(top))
                .subscribe(baseResponse -> onWithdrawWorkSuccess(successCallback, errorCallback, baseResponse), e -> onWithdrawWorkError(errorCallback, e));
    }

    /**
     * Success yields only the message; any other code calls onError.
     */
    public static void onWithdrawWorkSuccess(SuccessCallback<String> successCallback, ErrorCallback errorCallback, BaseNoDataResponse baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), null);
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Errors of withdrawWork.
     */
    public static void onWithdrawWorkError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * messageTypeId and current are forwarded in that order; current is the caller's paging
     * position.
     */
    public void getMessageTypes(int messageTypeId, int current, SuccessCallback<List<MessageType>> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .getMessageTypes(messageTypeId, current)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bind(top))
                .subscribe(baseResponse -> onGetMessageTypesSuccess(successCallback, errorCallback, baseResponse), e -> onGetMessageTypesError(errorCallback, e));
    }

    /**
     * Forwards the parsed MessageType list for code 200.
     */
    public static void onGetMessageTypesSuccess(SuccessCallback<List<MessageType>> successCallback, ErrorCallback errorCallback, BaseResponse<List<MessageType>> baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), baseResponse.getData());
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Failure path of getMessageTypes.
     */
    public static void onGetMessageTypesError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * page and days are forwarded as given; no range check is applied here.
     */
    public void getWorks(int page, int days, SuccessCallback<List<NewsInfo>> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .getWorks(page, days)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bind(top))
                .subscribe(baseResponse -> onGetWorksSuccess(successCallback, errorCallback, baseResponse), e -> onGetWorksError(errorCallback, e));
    }

    /**
     * Code 200 delivers the NewsInfo list; any other code delivers msg to onError.
     */
    public static void onGetWorksSuccess(SuccessCallback<List<NewsInfo>> successCallback, ErrorCallback errorCallback, BaseResponse<List<NewsInfo>> baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), baseResponse.getData());
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Errors of getWorks.
     */
    public static void onGetWorksError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * Looks up a single notice by int id and expects a Notice object back.
     */
    public void getNoticeById(int id, SuccessCallback<Notice> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .getNoticeById(id)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bind(top))
                .subscribe(baseResponse -> onGetNoticeByIdSuccess(successCallback, errorCallback, baseResponse), e -> onGetNoticeByIdError(errorCallback, e));
    }

    /**
     * Forwards the Notice on code 200.
     */
    public static void onGetNoticeByIdSuccess(SuccessCallback<Notice> successCallback, ErrorCallback errorCallback, BaseResponse<Notice> baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), baseResponse.getData());
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Failure path of the single-notice request.
     */
    public static void onGetNoticeByIdError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * The request's response is wrapped as BaseResponse<NoticeInfo>, not a plain list. The success
     * handler below unwraps it into the List<Notice> the callback wants.
     */
    public void getNoticeList(int messageTypeId, int current, SuccessCallback<List<Notice>> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .getNoticeList(messageTypeId, current)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bind(top))
                .subscribe(baseResponse -> onGetNoticeListSuccess(successCallback, errorCallback, baseResponse), e -> onGetNoticeListError(errorCallback, e));
    }

    /**
     * Unwraps two levels: the outer getData() returns the NoticeInfo, and its getData() returns
     * the list. A code-200 response therefore has to carry a NoticeInfo, because it is
     * dereferenced before the callback runs.
     */
    public static void onGetNoticeListSuccess(SuccessCallback<List<Notice>> successCallback, ErrorCallback errorCallback, BaseResponse<NoticeInfo> baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), baseResponse.getData().getData());
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Failures, including anything thrown while parsing the NoticeInfo wrapper, are delegated
     * here.
     */
    public static void onGetNoticeListError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * No arguments. Uses the loading binder, and the response carries only a message.
     */
    public void logout(SuccessCallback<String> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .logout()
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindWithLoading(top))
                .subscribe(baseResponse -> onLogoutSuccess(successCallback, errorCallback, baseResponse), e -> onLogoutError(errorCallback, e));
    }

    /**
     * Code 200 reports success with null data. The method clears no local session state; that is
     * up to the callback.
     */
    public static void onLogoutSuccess(SuccessCallback<String> successCallback, ErrorCallback errorCallback, BaseNoDataResponse baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), null);
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Errors of logout.
     */
    public static void onLogoutError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * token and type are forwarded in that order. On success the caller receives a UserInfo.
     */
    public void loginWithPassword(String token, String type, SuccessCallback<UserInfo> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .loginWithPassword(token, type)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindWithLoading(top))
                .subscribe(baseResponse -> onLoginWithPasswordSuccess(successCallback, errorCallback, baseResponse), e -> onLoginWithPasswordError(errorCallback, e));
    }

    /**
     * Hands the UserInfo to the callback on code 200; otherwise the message goes to onError.
     */
    public static void onLoginWithPasswordSuccess(SuccessCallback<UserInfo> successCallback, ErrorCallback errorCallback, BaseResponse<UserInfo> baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), baseResponse.getData());
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Failure path of loginWithPassword.
     */
    public static void onLoginWithPasswordError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * Fetches data for the current session with no id argument. Compare getPersonalDataById, which
     * takes an explicit user id.
     */
    public void getPersonalData(SuccessCallback<PersonalData> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .getPersonalData()
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bind(top))
                .subscribe(baseResponse -> onGetPersonalDataSuccess(successCallback, errorCallback, baseResponse), e -> onGetPersonalDataError(errorCallback, e));
    }
    /**
     * Forwards the PersonalData for code 200.
     */
    public static void onGetPersonalDataSuccess(SuccessCallback<PersonalData> successCallback, ErrorCallback errorCallback, BaseResponse<PersonalData> baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), baseResponse.getData());
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Errors of getPersonalData.
     */
    public static void onGetPersonalDataError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * id and type go to markProblemSolved, with the loading binder.
     */
    public void markProblemSolved(int id, int type, SuccessCallback<String> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
            .markProblemSolved(id, type)
            .compose(RxTransformers.observableTransformer())
            .as(EditTextUtils.bindWithLoading(top))
            .subscribe(baseResponse -> onMarkProblemSolvedSuccess(successCallback, errorCallback, baseResponse), e -> onMarkProblemSolvedError(errorCallback, e));
    }

    /**
     * This handler also serves submitProtocol, so edits here change how both requests report
     * success.
     */
    public static void onMarkProblemSolvedSuccess(SuccessCallback<String> successCallback, ErrorCallback errorCallback, BaseNoDataResponse baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), null);
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Error handler for markProblemSolved that submitProtocol also reuses.
     */
    public static void onMarkProblemSolvedError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * Sends the uploaded protocol photo's address for the given type; the callback gets null data.
     */
    public void submitProtocol(int type, String img, SuccessCallback<String> successCallback, ErrorCallback errorCallback) {
        // Captures the top activity for the plain binder. The subscribe below reuses the
        // markProblemSolved handlers because the response shape is the same.
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
            .submitProtocol(type, img)
            .compose(RxTransformers.observableTransformer())
            .as(EditTextUtils.bind(top))
            .subscribe(baseResponse -> onMarkProblemSolvedSuccess(successCallback, errorCallback, baseResponse), e -> onMarkProblemSolvedError(errorCallback, e));
    }

    /**
     * Same PersonalData result as getPersonalData, but for the given userId.
     */
    public void getPersonalDataById(int userId, SuccessCallback<PersonalData> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .getPersonalDataById(userId)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bind(top))
                .subscribe(baseResponse -> onGetPersonalDataByIdSuccess(successCallback, errorCallback, baseResponse), e -> onGetPersonalDataByIdError(errorCallback, e));
    }

    /**
     * Passes the PersonalData through on code 200.
     */
    public static void onGetPersonalDataByIdSuccess(SuccessCallback<PersonalData> successCallback, ErrorCallback errorCallback, BaseResponse<PersonalData> baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), baseResponse.getData());
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Failure path of the by-id request.
     */
    public static void onGetPersonalDataByIdError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * Forwards four ints in the order searchTypeId, current, keyword, size. Note that keyword is
     * an int here, not text.
     */
    public void getUserNews(int searchTypeId, int current, int keyword, int size, SuccessCallback<List<NewsInfo>> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .getUserNews(searchTypeId, current, keyword, size)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bind(top))
                .subscribe(baseResponse -> onGetUserNewsSuccess(successCallback, errorCallback, baseResponse), e -> onGetUserNewsError(errorCallback, e));
    }

    /**
     * Delivers the NewsInfo list for code 200.
     */
    public static void onGetUserNewsSuccess(SuccessCallback<List<NewsInfo>> successCallback, ErrorCallback errorCallback, BaseResponse<List<NewsInfo>> baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), baseResponse.getData());
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Errors of getUserNews.
     */
    public static void onGetUserNewsError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * Sends the caller-built map as the whole request. The loading binder is used because this is
     * a submission.
     */
    public void submitSelfMediaAuth(Map<String, Object> params, SuccessCallback<String> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .submitSelfMediaAuth(params)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindWithLoading(top))
                .subscribe(baseResponse -> onSubmitSelfMediaAuthSuccess(successCallback, errorCallback, baseResponse), e -> onSubmitSelfMediaAuthError(errorCallback, e));
    }

    /**
     * Success carries only the message; other codes go to onError.
     */
    public static void onSubmitSelfMediaAuthSuccess(SuccessCallback<String> successCallback, ErrorCallback errorCallback, BaseNoDataResponse baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), null);
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Failure path of submitSelfMediaAuth.
     */
    public static void onSubmitSelfMediaAuthError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }


    /**
     * type is a String here, unlike the int type taken by submitProtocol, and is forwarded
     * unchanged.
     */
    public void getProtocolInfo(String type, SuccessCallback<ProtocolInfo> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .getProtocolInfo(type)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bind(top))
                .subscribe(baseResponse -> onGetProtocolInfoSuccess(successCallback, errorCallback, baseResponse), e -> onGetProtocolInfoError(errorCallback, e));
    }

    /**
     * Forwards the ProtocolInfo on code 200.
     */
    public static void onGetProtocolInfoSuccess(SuccessCallback<ProtocolInfo> successCallback, ErrorCallback errorCallback, BaseResponse<ProtocolInfo> baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), baseResponse.getData());
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Errors of getProtocolInfo.
     */
    public static void onGetProtocolInfoError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * The caller builds the multipart parts. This method only forwards the list; it does not build
     * it, unlike uploadImagesByPath.
     */
    public void submitFeedback(List<MultipartBody.Part> parts, SuccessCallback<String> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .submitFeedback(parts)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindWithLoading(top))
                .subscribe(baseResponse -> onSubmitFeedbackSuccess(successCallback, errorCallback, baseResponse), e -> onSubmitFeedbackError(errorCallback, e));
    }

    /**
     * Success yields the message and null data.
     */
    public static void onSubmitFeedbackSuccess(SuccessCallback<String> successCallback, ErrorCallback errorCallback, BaseNoDataResponse baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), null);
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Failure path of submitFeedback, including upload failures of the parts.
     */
    public static void onSubmitFeedbackError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * The draft id is a String, unlike the int ids of deleteWork and getNoticeById.
     */
    public void deleteDraft(String id, SuccessCallback<String> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .deleteDraft(id)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindWithLoading(top))
                .subscribe(baseResponse -> onDeleteDraftSuccess(successCallback, errorCallback, baseResponse), e -> onDeleteDraftError(errorCallback, e));
    }

    /**
     * Code 200 reports success; any other code calls onError with the message.
     */
    public static void onDeleteDraftSuccess(SuccessCallback<String> successCallback, ErrorCallback errorCallback, BaseNoDataResponse baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), null);
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Errors of deleteDraft.
     */
    public static void onDeleteDraftError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * id, current and size are forwarded in that order for a paged related-news list.
     */
    public void getRelatedNews(int id, int current, int size, SuccessCallback<List<NewsInfo>> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .getRelatedNews(id, current, size)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bind(top))
                .subscribe(baseResponse -> onGetRelatedNewsSuccess(successCallback, errorCallback, baseResponse), e -> onGetRelatedNewsError(errorCallback, e));
    }

    /**
     * Delivers the NewsInfo page on code 200.
     */
    public static void onGetRelatedNewsSuccess(SuccessCallback<List<NewsInfo>> successCallback, ErrorCallback errorCallback, BaseResponse<List<NewsInfo>> baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), baseResponse.getData());
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Failure path of getRelatedNews.
     */
    public static void onGetRelatedNewsError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * Takes a String-to-String map, unlike the Object-valued maps of saveShopInfo and
     * submitSelfMediaAuth. It returns the saved UserInfo.
     */
    public void saveUserInfo(Map<String, String> params, SuccessCallback<UserInfo> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .saveUserInfo(params)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindWithLoading(top))
                .subscribe(baseResponse -> onSaveUserInfoSuccess(successCallback, errorCallback, baseResponse), e -> onSaveUserInfoError(errorCallback, e));
    }

    /**
     * Forwards the returned UserInfo for code 200.
     */
    public static void onSaveUserInfoSuccess(SuccessCallback<UserInfo> successCallback, ErrorCallback errorCallback, BaseResponse<UserInfo> baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), baseResponse.getData());
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Errors of saveUserInfo.
     */
    public static void onSaveUserInfoError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }



    /**
     * Fetches the self-media form data as SelfMediaAuthUploadData, the non-business counterpart of
     * getBusinessAuthForm.
     */
    public void getSelfMediaUploadData(SuccessCallback<SelfMediaAuthUploadData> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .getSelfMediaUploadData()
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bind(top))
                .subscribe(baseResponse -> onGetSelfMediaUploadDataSuccess(successCallback, errorCallback, baseResponse), e -> onGetSelfMediaUploadDataError(errorCallback, e));
    }

    /**
     * Passes the form data through on code 200.
     */
    public static void onGetSelfMediaUploadDataSuccess(SuccessCallback<SelfMediaAuthUploadData> successCallback, ErrorCallback errorCallback, BaseResponse<SelfMediaAuthUploadData> baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), baseResponse.getData());
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Failure path of getSelfMediaUploadData.
     */
    public static void onGetSelfMediaUploadDataError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * Builds the multipart body from one local path, then sends it with the loading binder. The
     * caller receives the list of strings returned by the server.
     */
    public void uploadImagesByPath(String path, SuccessCallback<List<String>> successCallback, ErrorCallback errorCallback) {
        // Runs before the request starts and outside the subscribe lambdas. Anything
        // buildFormParts throws goes straight to the caller instead of to errorCallback.
        List<MultipartBody.Part> parts = ImageUploads.buildFormParts(null, path, "image");
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .uploadImage(parts)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindWithLoading(top))
                .subscribe(baseResponse -> onUploadImagesByPathSuccess(successCallback, errorCallback, baseResponse), e -> onUploadImagesByPathError(errorCallback, e));
    }

    /**
     * Code 200 forwards the List<String> result; otherwise msg goes to onError.
     */
    public static void onUploadImagesByPathSuccess(SuccessCallback<List<String>> successCallback, ErrorCallback errorCallback, BaseResponse<List<String>> baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), baseResponse.getData());
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Errors of the upload call itself, after the parts were built.
     */
    public static void onUploadImagesByPathError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * Read-only query for the current self-media auth record.
     */
    public void getSelfMediaAuth(SuccessCallback<SelfMediaAuth> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .getSelfMediaAuth()
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bind(top))
                .subscribe(baseResponse -> onGetSelfMediaAuthSuccess(successCallback, errorCallback, baseResponse), e -> onGetSelfMediaAuthError(errorCallback, e));
    }

    /**
     * Forwards SelfMediaAuth on code 200.
     */
    public static void onGetSelfMediaAuthSuccess(SuccessCallback<SelfMediaAuth> successCallback, ErrorCallback errorCallback, BaseResponse<SelfMediaAuth> baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), baseResponse.getData());
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Failure path of getSelfMediaAuth.
     */
    public static void onGetSelfMediaAuthError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * Binds to the context argument instead of reading the top activity, so the caller controls
     * which screen the request is tied to.
     */
    public void loginWithThirdAccount(Context context, Map<String, Object> params, SuccessCallback<UserInfo> successCallback, ErrorCallback errorCallback) {
        HttpUtils.getUserService()
                .loginWithThirdAccount(params)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bind(context))
                .subscribe(baseResponse -> onLoginWithThirdAccountSuccess(successCallback, errorCallback, baseResponse), e -> onLoginWithThirdAccountError(errorCallback, e));
    }

    /**
     * Delivers UserInfo on code 200; otherwise the message goes to onError.
     */
    public static void onLoginWithThirdAccountSuccess(SuccessCallback<UserInfo> successCallback, ErrorCallback errorCallback, BaseResponse<UserInfo> baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), baseResponse.getData());
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Errors of the third-account login.
     */
    public static void onLoginWithThirdAccountError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * The String payload comes from BaseResponse<String>, unlike markProblemSolved, whose String
     * callback always gets null data.
     */
    public void sendSmsCode(String phone, SuccessCallback<String> successCallback, ErrorCallback errorCallback) {
        // Reads the top activity for the plain binder and sends the phone number unchanged.
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .sendSmsCode(phone)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bind(top))
                .subscribe(baseResponse -> onSendSmsCodeSuccess(successCallback, errorCallback, baseResponse), e -> onSendSmsCodeError(errorCallback, e));
    }

    /**
     * Unlike the no-data handlers, this one forwards getData(), so the callback may receive a
     * non-null String alongside the message.
     */
    public static void onSendSmsCodeSuccess(SuccessCallback<String> successCallback, ErrorCallback errorCallback, BaseResponse<String> baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), baseResponse.getData());
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Failure path of sendSmsCode.
     */
    public static void onSendSmsCodeError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * The response is a bare WxAccessToken rather than a BaseResponse, so no status code is
     * available. The request is bound to the context argument.
     */
    public void getWxAccessToken(Context context, String code, SuccessCallback<WxAccessToken> successCallback, ErrorCallback errorCallback) {
        HttpUtils.getUserService()
                .getWxAccessToken(code)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bind(context))
                .subscribe(wxAccessToken -> onGetWxAccessTokenSuccess(successCallback, wxAccessToken), e -> onGetWxAccessTokenError(errorCallback, e));
    }

    /**
     * Every parsed token counts as success, and the message is an empty string because the
     * response has no msg field to pass on.
     */
    public static void onGetWxAccessTokenSuccess(SuccessCallback<WxAccessToken> successCallback, WxAccessToken wxAccessToken) throws Exception {
            successCallback.onSuccess("", wxAccessToken);
    }

    /**
     * Only Throwables reach the error callback for this request, since the success path performs
     * no check.
     */
    public static void onGetWxAccessTokenError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * Takes the access token as a String and binds to the given context. Like getWxAccessToken, it
     * skips the BaseResponse wrapper.
     */
    public void getWxUserInfo(Context context, String accessToken, SuccessCallback<WxUserInfo> successCallback, ErrorCallback errorCallback) {
        HttpUtils.getUserService()
                .getWxUserInfo(accessToken)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bind(context))
                .subscribe(wxUserInfo -> onGetWxUserInfoSuccess(successCallback, wxUserInfo), e -> onGetWxUserInfoError(errorCallback, e));
    }

    /**
     * With no server message available, the success message is the localized
     * login_successfully_str resource, read through StringUtils.getString when the response
     * arrives.
     */
    public static void onGetWxUserInfoSuccess(SuccessCallback<WxUserInfo> successCallback, WxUserInfo wxUserInfo) throws Exception {
        successCallback.onSuccess(StringUtils.getString(R.string.login_successfully_str), wxUserInfo);
    }

    /**
     * Failure path of getWxUserInfo.
     */
    public static void onGetWxUserInfoError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }

    /**
     * Read-only query for WorkManagementData with no arguments, using the plain binder.
     */
    public void getWorkManagement(SuccessCallback<WorkManagementData> successCallback, ErrorCallback errorCallback) {
        Activity top = ActivityUtils.getTopActivity();
        HttpUtils.getUserService()
                .getWorkManagement()
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bind(top))
                .subscribe(baseResponse -> onGetWorkManagementSuccess(successCallback, errorCallback, baseResponse), e -> onGetWorkManagementError(errorCallback, e));
    }

    /**
     * Passes the WorkManagementData through on code 200; any other code sends msg to onError.
     */
    public static void onGetWorkManagementSuccess(SuccessCallback<WorkManagementData> successCallback, ErrorCallback errorCallback, BaseResponse<WorkManagementData> baseResponse) throws Exception {
        if (baseResponse.getCode() == 200) {
            successCallback.onSuccess(baseResponse.getMsg(), baseResponse.getData());
        } else {
            errorCallback.onError(baseResponse.getMsg());
        }
    }

    /**
     * Errors of getWorkManagement, delegated like every other failure in the class.
     */
    public static void onGetWorkManagementError(ErrorCallback errorCallback, Throwable e) throws Exception {
        ErrorHandler.handle(e, errorCallback);
    }
}
