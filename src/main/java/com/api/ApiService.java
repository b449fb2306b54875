/*
 * Declares the Retrofit endpoints the provider app calls, each one a POST whose relative path is
 * the url argument placed into the {op} template, so one base URL serves every operation and the
 * caller picks the server action at call time. Form-encoded methods send their String arguments as
 * key=value fields. Multipart methods send RequestBody parts that the caller builds. The three
 * list calls that take no fields post an empty body. Each method only returns an unexecuted Call,
 * which the caller must run with execute or enqueue before reading the typed response class. Field
 * and part names are the server's wire keys, so their spelling must stay exactly as declared.
 */
package com.api;

import com.response.BookIdDetailResponse;
import com.response.CommonResponse;
import com.response.CountryListResponse;
import com.response.CurrentTripsResponse;
import com.response.DashboardRideResponse;
import com.response.EditProviderApiResponse;
import com.response.GetCategoryApiResponse;
import com.response.GetSubCategoryApiResponse;
import com.response.LoginResponse;
import com.response.NotificationListResponse;
import com.response.OnlineOfflineResponse;
import com.response.PastTripsResponse;
import com.response.SendOTPResponse;
import com.response.TripDetailResponse;
import com.response.VehicalTypeApiResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Retrofit builds the implementation of this interface at runtime from the annotations, so a wrong
 * annotation combination on a method fails when that method is first parsed, not at compile time.
 */
public interface ApiService {
	
		@FormUrlEncoded
		@POST("{op}")
		Call<SendOTPResponse> SendOTP(
				@Path("op") String url,
				@Field("phone") String phone
				
				
				);
		
		/**
		 * Sends the device token with the position fields under the server's own keys latitide and
		 * langitude; these key strings must not be respelled here unless the server changes too.
		 */
		@FormUrlEncoded
		@POST("{op}")
		Call<CommonResponse> UpdateDeviceToken(
				@Path("op") String url,
				@Field("user_id") String user_id,
				@Field("latitide") String latitide,
				@Field("langitude") String langitude,
				@Field("device_token") String device_token
				
				);
		
		
		/**
		 * Returns the same LoginResponse type as Login and SocialLogin, so the caller can handle a
		 * verified OTP through the same result path as a password sign-in.
		 */
		@FormUrlEncoded
		@POST("{op}")
		Call<LoginResponse> OTPVerified(
				@Path("op") String url,
				@Field("id") String id,
				@Field("otp") String otp
				
				);
		
		
		
		
		
		
		/**
		 * user_type is sent as a plain string; the server, not this interface, decides which
		 * values it accepts.
		 */
		@FormUrlEncoded
		@POST("{op}")
		Call<LoginResponse> Login(
				@Path("op") String url,
				
				@Field("email") String email,
				@Field("password") String password,
				@Field("user_type") String user_type
				
				);
		
		/**
		 * Both facebookid and googleid are always declared; a caller that has only one of them can
		 * pass null for the other, and Retrofit then drops that key from the request.
		 */
		@FormUrlEncoded
		@POST("{op}")
		Call<LoginResponse> SocialLogin(
				@Path("op") String url,
				
				@Field("facebookid") String facebookid,
				@Field("googleid") String googleid,
				@Field("email") String email,
				@Field("usertype") String usertype,
				@Field("socialtype") String socialtype
				);
		
		
		
		/**
		 * Country code and number travel as separate fields, so any joining or formatting of the
		 * full number is left to the server.
		 */
		@FormUrlEncoded
		@POST("{op}")
		Call<CommonResponse> PhoneNumberValid(
				@Path("op") String url,
				@Field("country_code") String country_code,
				@Field("phone_no") String phone_no
				
				);
		
		
		
		
		/**
		 * Multipart sign-up with a photo: the last part name closes the quoted name and appends a
		 * filename attribute, so the Content-Disposition header reads name="photo";
		 * filename="myfile.jpg" and the server treats the part as a file upload. Every other part
		 * is a RequestBody whose media type the caller sets, and Retrofit skips any part passed as
		 * null.
		 */
		@Multipart
		@POST("{op}")
		Call<LoginResponse> SignUp(
				@Path("op") String url,
				@Part("name") RequestBody name, 
				@Part("email") RequestBody strEmail,
				@Part("phone") RequestBody phone, 
				@Part("password") RequestBody password, 
				@Part("facebookid") RequestBody facebookid, 
				@Part("googleid") RequestBody googleid, 
				@Part("device_type") RequestBody device_type, 
				@Part("latitide") RequestBody latitide,
				@Part("langitude") RequestBody langitude,
				@Part("socialtype") RequestBody socialtype,
				@Part("cat_arr") RequestBody cat_arr, 
				@Part("address") RequestBody address,
				@Part("shop_name") RequestBody shop_name, 
				@Part("vehical_no") RequestBody vehical_no, 
				@Part("license_no") RequestBody license_no, 
				@Part("city") RequestBody city, 
				@Part("old_img") RequestBody old_img, 
				@Part("photo\"; filename=\"myfile.jpg\" ") RequestBody file
				
			 );
		
		/**
		 * Same parts in the same order as SignUp, but with no photo part; when a field is added,
		 * both lists must change together.
		 */
		@Multipart
		@POST("{op}")
		Call<LoginResponse> SignUpWithout(
				@Path("op") String url,
				@Part("name") RequestBody name, 
				@Part("email") RequestBody strEmail,
				@Part("phone") RequestBody phone, 
				@Part("password") RequestBody password, 
				@Part("facebookid") RequestBody facebookid, 
				@Part("googleid") RequestBody googleid, 
				@Part("device_type") RequestBody device_type, 
				@Part("latitide") RequestBody latitide,
				@Part("langitude") RequestBody langitude,
				@Part("socialtype") RequestBody socialtype,
				@Part("cat_arr") RequestBody cat_arr, 
				@Part("address") RequestBody address,
				@Part("shop_name") RequestBody shop_name, 
				@Part("vehical_no") RequestBody vehical_no, 
				@Part("license_no") RequestBody license_no, 
				@Part("city") RequestBody city, 
				@Part("old_img") RequestBody old_img 
				
			);
		
		
		
		/**
		 * Sends only the email field and reads the reply as a LoginResponse rather than a
		 * CommonResponse.
		 */
		@FormUrlEncoded
		@POST("{op}")
		Call<LoginResponse> Forgetpassword(
				@Path("op") String url,
				@Field("email") String email
				
				);
		
		/**
		 * is_online and status_type are both plain strings, and the caller supplies the values the
		 * server expects.
		 */
		@FormUrlEncoded
		@POST("{op}")
		Call<OnlineOfflineResponse> OnlineOfflineProvider(
				@Path("op") String url,
				@Field("user_id") String user_id,
				@Field("is_online") String is_online,
				@Field("status_type") String status_type
				
				);
		
		/**
		 * Takes only the provider id; the server decides which trips belong in this list.
		 */
		@FormUrlEncoded
		@POST("{op}")
		Call<CurrentTripsResponse> CurrentTrips(
				@Path("op") String url,
				@Field("provider_id") String provider_id
				
				);
		

		/**
		 * Same request shape as CurrentTrips; only the op path and the response type differ.
		 */
		@FormUrlEncoded
		@POST("{op}")
		Call<PastTripsResponse> PastTrips(
				@Path("op") String url,
				@Field("provider_id") String provider_id
				
				);
		

		/**
		 * Posts the id field and parses the reply as EditProviderApiResponse, the same type that
		 * both profile-edit calls below return.
		 */
		@FormUrlEncoded
		@POST("{op}")
		Call<EditProviderApiResponse> EditProviderApi(
				@Path("op") String url,
				@Field("id") String id
				);

		@POST("{op}")
		Call<CountryListResponse> GetCountryList(
				@Path("op") String url
				);
		@POST("{op}")
		Call<VehicalTypeApiResponse> VehicalTypeApi(
				@Path("op") String url
				);
		@POST("{op}")
		Call<GetCategoryApiResponse> GetCategoryApi(
				@Path("op") String url
				);
		/**
		 * The field key is spelled cateogry_id and must match the server key exactly as written.
		 */
		@FormUrlEncoded
		@POST("{op}")
		Call<GetSubCategoryApiResponse> GetSubCategoryApi(
				@Path("op") String url,
				@Field("cateogry_id") String cateogry_id
				);
		
		
		
		/**
		 * Provider position goes out as the text fields provider_lat and provider_lang, so the
		 * caller must convert the coordinates to strings first.
		 */
		@FormUrlEncoded
		@POST("{op}")
		Call<DashboardRideResponse> CustomerListDashboard(
				@Path("op") String url,
				@Field("provider_id") String provider_id,
				@Field("provider_lat") String provider_lat,
				@Field("provider_lang") String provider_lang
				
				);
		
		//EditProfileWithImage
		@Multipart
		@POST("{op}")
		Call<EditProviderApiResponse> EditProfileWithImage(
				@Path("op") String url,
				@Part("id") RequestBody id, 
				@Part("name") RequestBody name,
				@Part("cat_arr") RequestBody cat_arr, 
				@Part("address") RequestBody address, 
				@Part("shop_name") RequestBody shop_name, 
				@Part("vehical_no") RequestBody vehical_no,
				@Part("license_no") RequestBody license_no, 
				@Part("city") RequestBody city, 
				@Part("old_img") RequestBody old_img, 
				@Part("photo\"; filename=\"myfile.jpg\" ") RequestBody file
				);
		

		//EditProfileWithoutImage
		@Multipart
		@POST("{op}")
		Call<EditProviderApiResponse> EditProfileWithoutImage(
				@Path("op") String url,
				@Part("id") RequestBody id, 
				@Part("name") RequestBody name,
				@Part("cat_arr") RequestBody cat_arr, 
				@Part("address") RequestBody address, 
				@Part("shop_name") RequestBody shop_name, 
				@Part("vehical_no") RequestBody vehical_no,
				@Part("license_no") RequestBody license_no, 
				@Part("city") RequestBody city, 
				@Part("old_img") RequestBody old_img 
				
				);
		
		
		
		/**
		 * Looks up a booking by both book_id and user_id; BookDetail below returns the same
		 * response type but is keyed only by provider_id.
		 */
		@FormUrlEncoded
		@POST("{op}")
		Call<BookIdDetailResponse> BookDetailForNewRequest(
				@Path("op") String url,
				@Field("book_id") String book_id,
				@Field("user_id") String user_id
				);
		
		@FormUrlEncoded
		@POST("{op}")
		Call<BookIdDetailResponse> BookDetail(
				@Path("op") String url,
				@Field("provider_id") String provider_id
				);
		

		/**
		 * One call serves both accept and reject: is_status_ride carries the chosen status, and
		 * cancel_id travels with it.
		 */
		@FormUrlEncoded
		@POST("{op}")
		Call<CommonResponse> AcceptRejectProvider(
				@Path("op") String url,
				@Field("book_id") String book_id,
				@Field("user_id") String user_id,
				@Field("provider_id") String provider_id,
				@Field("cancel_id") String cancel_id,
				@Field("is_status_ride") String is_status_ride
				);
		
		
		/**
		 * RejectRide, ArriveAtLocation and PaymentDone send the same four fields and differ only
		 * in the op path and the is_status_ride value the caller passes.
		 */
		@FormUrlEncoded
		@POST("{op}")
		Call<CommonResponse> RejectRide(
				@Path("op") String url,
				@Field("book_id") String book_id,
				@Field("user_id") String user_id,
				@Field("provider_id") String provider_id,
				@Field("is_status_ride") String is_status_ride
				);

		@FormUrlEncoded
		@POST("{op}")
		Call<CommonResponse> ArriveAtLocation(
				@Path("op") String url,
				@Field("book_id") String book_id,
				@Field("user_id") String user_id,
				@Field("provider_id") String provider_id,
				@Field("is_status_ride") String is_status_ride
				);
		

		/**
		 * Adds order_arr, final_fare and final_distance to the common ride-status fields, all as
		 * strings; a caller that passes null for the finish values has them left out of the form.
		 */
		@FormUrlEncoded
		@POST("{op}")
		Call<CommonResponse> StartFinishRide(
				@Path("op") String url,
				@Field("book_id") String book_id,
				@Field("user_id") String user_id,
				@Field("provider_id") String provider_id,
				@Field("is_status_ride") String is_status_ride,
				@Field("order_arr") String order_arr,
				@Field("final_fare") String final_fare,
				@Field("final_distance") String final_distance
				);
		
		@FormUrlEncoded
		@POST("{op}")
		Call<CommonResponse> PaymentDone(
				@Path("op") String url,
				@Field("book_id") String book_id,
				@Field("user_id") String user_id,
				@Field("provider_id") String provider_id,
				@Field("is_status_ride") String is_status_ride
				);
		
		
		/**
		 * Keyed by book_id, provider_id and provider_history_id together; the last uses the same
		 * key name as the push payload field read by MyFirebaseMessagingService.
		 */
		@FormUrlEncoded
		@POST("{op}")
		Call<TripDetailResponse> TripDetail(
				@Path("op") String url,
				@Field("book_id") String book_id,
				@Field("provider_id") String provider_id,
				@Field("provider_history_id") String provider_history_id
				);

		//NotificationList
		@FormUrlEncoded
		@POST("{op}")
		Call<NotificationListResponse> NotificationList(
				@Path("op") String url,
				@Field("provider_id") String provider_id
				);

		


}
