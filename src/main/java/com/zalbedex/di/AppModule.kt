/*
 * Dagger provider functions that build the app's singletons from the Application and one shared
 * coroutine scope. Dagger fills each function's parameters from the other providers, so
 * construction follows the dependencies. The scope, database, DataStoreManager, UtilsManager,
 * AnalyticsEventsManager and FunctionsManager need at most the Application and the scope, and
 * RemoteConfigManager needs only the scope. DataSyncManager builds on those, SoundManager on
 * DataSyncManager, and AdsManager on SoundManager. PurchaseManager takes AdsManager plus nearly
 * everything else. Because every provider is @Singleton, each manager receives the same shared
 * instances as the others.
 */
package com.zalbedex.di

import android.app.Application

import com.zalbedex.db.KingimDatabase
import com.zalbedex.managers.adsManager.AdsManager

import dagger.Provides

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

import app.analytics.AnalyticsEventsManager
import app.analytics.DataStoreManager
import app.analytics.DataSyncManager
import app.analytics.FunctionsManager
import managers.KingimRepository
import app.analytics.PurchaseManager
import app.analytics.RemoteConfigManager
import managers.SoundManager
import app.analytics.UtilsManager

import androidx.room.Room

object AppModule {

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the scope and its other
     * children. Nothing here cancels the scope, and with no dispatcher given, launches that name
     * none run on Dispatchers.Default.
     */
    @Provides
    @Singleton
    fun provideApplicationScope() = CoroutineScope(SupervisorJob())


    @Provides
    @Singleton
    fun provideDatabase(
        app: Application,
    ):KingimDatabase{
        // When the schema version changes with no migration, fallbackToDestructiveMigration makes
        // Room drop and recreate the tables, losing stored rows. The file name fixes where the
        // data lives, so renaming it starts from an empty database.
        return Room.databaseBuilder(app, KingimDatabase::class.java, "kingim_database.db").fallbackToDestructiveMigration().build()
    }

    @Provides
    @Singleton
    fun provideDataStoreManager(app: Application): DataStoreManager {
        return DataStoreManager(app)
    }

    @Provides
    @Singleton
    fun provideRemoteConfigManager(
        applicationScope: CoroutineScope,
    ): RemoteConfigManager {
        return RemoteConfigManager(applicationScope)
    }


    @Provides
    @Singleton
    fun provideUtilsManager(app: Application): UtilsManager {
        return UtilsManager(app)
    }

    /**
     * The repository gets the same database, scope and manager singletons the other providers hand
     * out, so state held in DataSyncManager or UtilsManager is the same object seen here.
     */
    @Provides
    @Singleton
    fun provideKingimRepository(
        app: Application,
        applicationScope: CoroutineScope,
        kingimDb: KingimDatabase,
        utilsManager: UtilsManager,
        analyticsEventsManager: AnalyticsEventsManager,
        dataSyncManager: DataSyncManager,

    ): KingimRepository {
        return KingimRepository(app, applicationScope, kingimDb, utilsManager, analyticsEventsManager, dataSyncManager)
    }

    @Provides
    @Singleton
    fun provideFunctionsManager(
    ): FunctionsManager {
        return FunctionsManager()
    }

    @Provides
    @Singleton
    fun provideAnalyticsEventsManager(
        app: Application,
    ): AnalyticsEventsManager {
        return AnalyticsEventsManager(app)
    }

    /**
     * SoundManager, AdsManager, PurchaseManager and KingimRepository all depend on
     * DataSyncManager. Giving it a parameter that depends on any of those would form a cycle,
     * which Dagger refuses to build.
     */
    @Provides
    @Singleton
    fun provideDataSyncManager(
        application: Application,
        dataStoreManager: DataStoreManager,
        analyticsEventsManager: AnalyticsEventsManager,
        remoteConfigManager: RemoteConfigManager,
        utilsManager: UtilsManager
    ): DataSyncManager {
        return DataSyncManager(application, dataStoreManager, analyticsEventsManager, remoteConfigManager, utilsManager)
    }

    @Provides
    @Singleton
    fun provideSoundManager(
        app: Application,
        applicationScope: CoroutineScope,
        dataSyncManager: DataSyncManager,
    ): SoundManager {
        return SoundManager(app, applicationScope, dataSyncManager)
    }

    @Provides
    @Singleton
    fun providePurchaseManager(
        app: Application,
        applicationScope: CoroutineScope,
        analyticsEventsManager: AnalyticsEventsManager,
        soundManager: SoundManager,
        dataSyncManager: DataSyncManager,
        adsManager: AdsManager,
        functionsManager: FunctionsManager,
        kingimDb: KingimDatabase,
        utilsManager: UtilsManager,
    ): PurchaseManager {
        return PurchaseManager(
            app,
            applicationScope,
            analyticsEventsManager,
            dataSyncManager,
            soundManager,
            adsManager,
            functionsManager,
            kingimDb,
            utilsManager,
        )
    }

    /**
     * AdsManager is itself injected into PurchaseManager, so taking PurchaseManager as a parameter
     * here would close a dependency cycle.
     */
    @Provides
    @Singleton
    fun provideAdsManager(
        application: Application,
        applicationScope: CoroutineScope,
        analyticsEventsManager: AnalyticsEventsManager,
        dataSyncManager: DataSyncManager,
        soundManager: SoundManager,
        utilsManager: UtilsManager
    ): AdsManager {
        return AdsManager(
            application,
            applicationScope,
            analyticsEventsManager,
            dataSyncManager,
            soundManager,
            utilsManager,
        )
    }

}
