/*
 * Declares the contacts endpoints, created through WatchAPI.getContactsService against the watch
 * base URL. Regular and emergency contacts each get a list, add and delete call. Adds post a JSON
 * list of contacts and return a Boolean result. Deletes identify one entry by the numeric "id"
 * query parameter.
 */
package com.renmeza.earphonesetup.http.service;

import com.renmeza.earphonesetup.http.ApiResult;
import com.renmeza.earphonesetup.http.IApiService;
import com.renmeza.earphonesetup.http.req.UserContactsDTO;
import com.renmeza.earphonesetup.http.res.ContactsVO;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IContactsService extends IApiService {

    @GET("contacts/findUserContacts")
    Observable<ApiResult<List<ContactsVO>>> findUserContacts();

    @GET("contacts/findUserEmergencyContact")
    Observable<ApiResult<List<ContactsVO>>> findEmergencyContacts();

    /**
     * The whole list is serialized by Gson as the JSON request body.
     */
    @POST("contacts/addUserContacts")
    Observable<ApiResult<Boolean>> addUserContacts(@Body List<UserContactsDTO> userContactsDTOList);

    @POST("contacts/addUserEmergencyContact")
    Observable<ApiResult<Boolean>> addEmergencyContacts(@Body List<UserContactsDTO> userContactsDTOList);

    /**
     * The id travels as a query string, e.g. deleteUserContacts(7) sends "?id=7".
     */
    @DELETE("contacts/deleteUserContacts")
    Observable<ApiResult<Boolean>> deleteUserContacts(@Query("id") int id);

    @DELETE("contacts/deleteUserEmergencyContact")
    Observable<ApiResult<Boolean>> deleteEmergencyContacts(@Query("id") int id);
}
