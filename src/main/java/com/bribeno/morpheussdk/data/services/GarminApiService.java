/*
 * Retrofit declaration of one DELETE call for the user's registration, emitted as a raw Response
 * on an RxJava Observable.
 */
package com.bribeno.morpheussdk.data.services;

import com.bribeno.morpheussdk.data.models.garmin.GarminDeregistration;

import retrofit2.Response;
import retrofit2.http.DELETE;

import rx.Observable;

public interface GarminApiService {

  @DELETE("wellness-api/rest/user/registration")
  Observable<Response<GarminDeregistration>> deregistrationUser();

}
