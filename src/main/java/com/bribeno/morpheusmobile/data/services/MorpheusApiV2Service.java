/*
 * Retrofit calls on a second API base for firmware: list the firmwares for a device, then ask for
 * a download link for one of them by uuid.
 */
package com.bribeno.morpheusmobile.data.services;

import com.bribeno.morpheusmobile.data.responses.MorpheusFirmwareLinkResponse;
import com.bribeno.morpheusmobile.data.responses.MorpheusFirmwareResponse;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The count argument is sent as the limit query parameter, and the uuid becomes a URL-encoded path
 * segment, as in firmwares/{uuid}/download/.
 */
@SuppressWarnings("Unused")
public interface MorpheusApiV2Service {

    /**
     * example: firmwares/?device=R2D2&limit=10
     */
    @GET("firmwares/")
    Observable<Response<MorpheusFirmwareResponse>> getFirmwaresList(@Query("device") String device, @Query("limit") int count);

    /**
     * example: firmwares/273ac4bf-75d6-4c71-9cde-fa6a97fffe19/download/
     */
    @GET("firmwares/{uuid}/download/")
    Observable<Response<MorpheusFirmwareLinkResponse>> getFirmwareLink(@Path("uuid") String uuid);
}
