/*
 * Adapts the f_2 callback interface to a ReportingCallback. Every outcome goes to
 * apiCallback.onResponse: response.j() with body.a() when the body exists, otherwise -1 with null.
 */
package com.lorsatia.tbird.core.components.api;

import java.io.IOException;

import k8.b0_2;
import k8.c0_2;
import k8.e_2;
import k8.f_2;

public class ReportingApiCallback implements f_2 {
    private static final String TAG = "ReportingApiCallback";

    private ReportingCallback apiCallback;

    public ReportingApiCallback(ReportingCallback callback) {
        apiCallback = callback;
    }


    @Override
    public void onFailure(e_2 call, IOException e) {
        e.getMessage();
        apiCallback.onResponse(-1, null);
    }

    @Override
    public void onResponse(e_2 call, b0_2 response) {
        try {
            c0_2 body = response.a();
            if (body != null) {
                apiCallback.onResponse(response.j(), body.a());
            } else {
                apiCallback.onResponse(-1, null);
            }
        } catch (IOException ignored) {
            // An IOException while reading the response is also reported as -1 with null, so the
            // caller still gets a reply.
            apiCallback.onResponse(-1, null);
        }
    }
}
