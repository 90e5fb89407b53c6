/*
 * Declares the Retrofit endpoints for the customer-service client, where each method is one HTTP
 * call returning an RxJava Observable of the converted body. Most calls POST a raw JSON
 * RequestBody to a path on the configured base URL and get back an HttpResult. A few go to
 * absolute external URLs or build the whole URL from caller-supplied parts.
 */
package cn.ixnolia.services.system.http;

import cn.ixnolia.common.network.HttpResult;
import cn.ixnolia.services.system.bean.CustomerUserUnReadMsgBean;
import cn.ixnolia.services.system.http.data.LanguageConfig;
import cn.ixnolia.services.system.http.data.LoginArea;
import cn.ixnolia.services.system.http.data.LoginIpArea;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HttpApi {
    @POST("/customer/public/content/complaintConfig")
    Observable<HttpResult> fetchComplaintConfig();

    /**
     * An absolute URL in the annotation replaces the base URL, so this call and the next two
     * always go to fixed external services, whatever base the client has.
     */
    @GET("https://geolocation-db.com/json/")
    Observable<LoginArea> fetchLoginArea();

    @GET("http://ifconfig.me/ip")
    Observable<String> fetchLoginIp();

    @GET("https://api.bilibili.com/x/web-interface/zone")
    Observable<LoginIpArea> fetchLoginIpAndArea();

    @POST("/customer/public/content/logoConfig")
    Observable<HttpResult> fetchConfigParams();

    @POST("/customer/public/content/problemCategory")
    Observable<HttpResult> problemCategory();

    @POST("/customer/public/content/hotProblem")
    Observable<HttpResult> hotProblem(@Body RequestBody jsonBody);

    @POST("/customer/public/content/problemList")
    Observable<HttpResult> problemList(@Body RequestBody jsonBody);

    @POST("/customer/public/content/getButton")
    Observable<HttpResult> getAskQuickly();

    @POST("/customer/public/content/guessAskClick")
    Observable<HttpResult> guessAskClick(@Body RequestBody jsonBody);

    @POST("/customer/public/content/action")
    Observable<HttpResult> contentAction(@Body RequestBody jsonBody);

    @POST("/customer/public/content/environmentConfig")
    Observable<LanguageConfig> getLanguageConfig();

    @POST("/customer/public/user/pwd_login")
    Observable<HttpResult> loginUser(@Body RequestBody jsonBody);

    @POST("/customer/public/user/email_login")
    Observable<HttpResult> loginVisitor(@Body RequestBody jsonBody);

    @POST("/customer/public/user/auth_login")
    Observable<HttpResult> loginWjj(@Body RequestBody jsonBody);

    @POST("/customer/public/user/tripartite_login")
    Observable<HttpResult> tripartiteLogin(@Body RequestBody jsonBody);

    @POST("/customer/public/content/exit_session")
    Observable<HttpResult> exitSession(@Body RequestBody jsonBody);

    /**
     * Unlike the other relative paths this one has no leading slash, so Retrofit resolves it
     * against the base URL's path rather than the host root. Both arguments are sent as query
     * parameters.
     */
    @GET("customer/public/content/unReadMessage")
    Observable<CustomerUserUnReadMsgBean> getUnReadMsgCount(@Query("userName") String userName, @Query("languageType") String languageType);


    @POST("/customer/public/content/get_complaint_status")
    Observable<HttpResult> fetchComplaintStatus(@Body RequestBody jsonBody);

    @POST("/customer/public/manage/ossFile/getkey/sts_oss")
    Observable<HttpResult> getOssKey(@Body RequestBody jsonBody);


    /**
     * Scheme and host are filled in from the arguments, making the URL absolute so it bypasses the
     * base URL; the response body is read as a plain string.
     */
    @GET("{https}://{host}/customer/public/content/check")
    Observable<String> pinHost(@Path("https") String https, @Path("host") String host);


    /**
     * The domain is marked encoded, so its colon and slashes go in verbatim and it can carry a
     * full scheme and host. The other three segments are percent-encoded as single path parts.
     */
    @GET("{domain}/list/{mode}/{number}/{secret}")
    Observable<List<String>> pinNumber(@Path(value = "domain", encoded = true) String domain, @Path("mode") String mode, @Path("number") String number, @Path("secret") String secret);

    /**
     * Builds the same request as pinNumber from the same template and arguments.
     */
    @GET("{domain}/list/{mode}/{number}/{secret}")
    Observable<List<String>> pinNumberTwo(@Path(value = "domain", encoded = true) String domain, @Path("mode") String mode, @Path("number") String number, @Path("secret") String secret);

    /**
     * Interface fields are implicitly public static final, so these are compile-time constants.
     */
    String GET_HOST_URL = "https://cdn.example";
    String DOMAIN_NAME = "https://cdn.example";

    final class Companion {
        public static final String DOMAIN_NAME = "https://cdn.example";
        public static final String GET_HOST_URL = "https://cdn.example";
        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }


    /**
     * Exposes the holder's single instance, which repeats the same two strings as its own
     * constants.
     */
    Companion Companion_2 = Companion.$$INSTANCE;

}
