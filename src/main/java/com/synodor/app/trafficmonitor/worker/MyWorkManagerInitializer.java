/*
 * Initializes WorkManager with a default Configuration when the provider is created, then asks
 * WorkScheduler to schedule work with the same context.
 */
package com.synodor.app.trafficmonitor.worker;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import provider.BaseContentProvider;

/**
 * WorkManagerの初期化コードをカスタマイズ
 */
public final class MyWorkManagerInitializer extends BaseContentProvider {

    @Override
    public boolean onCreate() {
        // WorkManagerを初期化
        WorkManager.initialize(getContext(),
                new Configuration.Builder().build()
        );

        // 必要なWorkManager Workerを登録
        WorkScheduler.INSTANCE.schedule(getContext());

        // Returning true reports that the provider was created successfully.
        return true;
    }
}
