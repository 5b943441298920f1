/*
 * Builds the app's object graph by hand over Hilt's runtime interfaces. Every singleton is created
 * eagerly when the component is constructed, and start() then runs the per-launch steps. The
 * retained and activity components keep little state of their own. The activity component hands
 * MainActivity the shared singletons and gives Hilt the set of view model classes it can build.
 * Each view model component rebuilds the provider map around its own SavedStateHandle, so the view
 * models it makes draw on the same singletons.
 */
package com.zalbedex.di

import android.app.Activity
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.ImagesManager
import com.zalbedex.ui.language.ChooseLanguageViewModel
import com.zalbedex.ui.levels.LevelsFragmentViewModel
import com.zalbedex.ui.luckywheel.LuckyWheelViewModel
import com.zalbedex.ui.questions.AllQuestionsFragmentViewModel
import com.zalbedex.ui.splash.SplashFragmentViewModel
import com.zalbedex.ui.topics.TopicsFragmentViewModel
import com.zalbedex.ui.tournament.TournamentDialogViewModel
import com.zalbedex.ui.main.MainActivity
import com.zalbedex.ui.main.MainActivityEntryPoint
import com.zalbedex.ui.main.MainActivityFieldSetters
import com.zalbedex.ui.main.MainActivityViewModel
import com.zalbedex.ui.main.MainActivityViewModelKey
import com.zalbedex.ui.main.MainSharedViewModel
import com.zalbedex.ui.main.MainSharedViewModelKey
import com.zalbedex.ui.market.MarketFragmentViewModel
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.LazyClassKeyMap
import javax.inject.Provider

/**
 * The object graph Hilt's code generator would write (singletons > retained > activity, view models),
 * by hand over hilt-android's runtime: the singletons come from the di factories, in AppModule's order.
 */
class AppComponent(val application: Application) : GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
    /**
     * Kotlin runs these initializers top to bottom and rejects a reference to a property declared
     * below, so each factory can use only values above it. For example, purchaseManager needs
     * adsManager, which needs soundManager, which needs dataSyncManager.
     */
    val applicationScope = ApplicationScopeFactory.provideApplicationScope()
    val database = KingimDatabaseFactory.provideDatabase(application)
    val dataStoreManager = LocalStoreProviderFactory.provideDataStoreManager(application)
    val remoteConfigManager = RemoteConfigManagerFactory.provideRemoteConfigManager(applicationScope)
    val utilsManager = UtilsManagerFactory.provideUtilsManager(application)
    val analyticsEventsManager = AnalyticsEventsManagerFactory.provideAnalyticsEventsManager(application)
    val dataSyncManager = DataSyncManagerFactory.provideDataSyncManager(application, dataStoreManager, analyticsEventsManager, remoteConfigManager, utilsManager)
    val session = SessionProviderFactory.provideKingimRepository(application, applicationScope, database, utilsManager, analyticsEventsManager, dataSyncManager)
    val functionsManager = FunctionsManagerFactory.provideFunctionsManager()
    val soundManager = SoundManagerFactory.provideSoundManager(application, applicationScope, dataSyncManager)
    val adsManager = AdsManagerFactory.provideAdsManager(application, applicationScope, analyticsEventsManager, dataSyncManager, soundManager, utilsManager)
    val purchaseManager = PurchaseManagerFactory.providePurchaseManager(application, applicationScope, analyticsEventsManager, soundManager, dataSyncManager, adsManager, functionsManager, database, utilsManager)

    /** What runs once per process start: stored language and strings, session count, user id. */
    suspend fun start() {
        // App.onCreate runs this under runBlocking, so the main thread waits for all of it.
        // initManager comes first so the later steps read stored data, and the session count is
        // read only after it is incremented.
        dataSyncManager.initManager()
        dataSyncManager.incrementSessionCount()
        analyticsEventsManager.logSession()
        analyticsEventsManager.logSessionNum(dataSyncManager.getSessionCount())
        analyticsEventsManager.setUserId(dataSyncManager.getUserUDID())
        analyticsEventsManager.setCrashlyticsCustomKeys()
    }

    /**
     * Each call returns a new RetainedC, which is both the builder and the built component:
     * build() returns itself and the SavedStateHandleHolder is ignored.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = RetainedC()

    inner class RetainedC : ActivityRetainedComponent, ActivityRetainedComponentBuilder, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        // One lifecycle per retained component; getActivityRetainedLifecycle returns it.
        private val lifecycle = RetainedLifecycleImpl()
        override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this
        override fun build() = this
        override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle
        // A new ActivityC on each call; activity() ignores its argument, so nothing in it depends
        // on which activity asked.
        override fun activityComponentBuilder(): ActivityComponentBuilder = ActivityC()
    }

    inner class ActivityC : ActivityComponent, ActivityComponentBuilder, GeneratedComponent,
        MainActivityEntryPoint, DefaultViewModelFactories.ActivityEntryPoint {
        override fun activity(activity: Activity) = this
        override fun build() = this
        /**
         * Every MainActivity gets the same two singleton instances; BaseBindingFragment reads
         * purchaseManager back through this field.
         */
        override fun injectActivity(activity: MainActivity) {
            MainActivityFieldSetters.setPurchaseManager(activity, purchaseManager)
            MainActivityFieldSetters.setAdsManager(activity, adsManager)
        }
        /**
         * Only the key set is used here: the providers are built around a throwaway
         * SavedStateHandle and each is mapped to true, never invoked. HiltViewModelFactory builds
         * only classes in this set through ViewModelCBuilder's components and sends all others to
         * the delegate factory.
         */
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                LazyClassKeyMap.of(viewModelProviders(SavedStateHandle()).mapValues { true }), ViewModelCBuilder()
            )
    }

    /** Every view model of the app, under its class-name key. */
    private fun viewModelProviders(handle: SavedStateHandle): Map<String, Provider<ViewModel>> = mapOf(
        MainActivityViewModelKey.getViewModelKey() to Provider {
            // The only view model that takes the SavedStateHandle; the other providers ignore
            // handle.
            MainActivityViewModel(dataSyncManager, soundManager, handle, analyticsEventsManager, database)
        },
        MainSharedViewModelKey.getSharedViewModelKey() to Provider { MainSharedViewModel() },
        ChooseLanguageViewModel::class.java.name to Provider { ChooseLanguageViewModel(dataSyncManager) },
        SplashFragmentViewModel::class.java.name to Provider {
            // A new ImagesManager is made for every SplashFragmentViewModel rather than shared
            // like the singletons above.
            SplashFragmentViewModel(application, database, utilsManager, dataSyncManager, remoteConfigManager, dataStoreManager,
                ImagesManager(application, applicationScope, database, dataSyncManager))
        },
        LevelsFragmentViewModel::class.java.name to Provider { LevelsFragmentViewModel(database, dataSyncManager) },
        AllQuestionsFragmentViewModel::class.java.name to Provider { AllQuestionsFragmentViewModel(database, dataSyncManager) },
        TopicsFragmentViewModel::class.java.name to Provider { TopicsFragmentViewModel(dataSyncManager, database) },
        LuckyWheelViewModel::class.java.name to Provider { LuckyWheelViewModel(dataSyncManager, analyticsEventsManager, adsManager) },
        TournamentDialogViewModel::class.java.name to Provider { TournamentDialogViewModel(dataSyncManager, functionsManager) },
        MarketFragmentViewModel::class.java.name to Provider {
            // Receives the same purchaseManager singleton that injectActivity gives MainActivity.
            MarketFragmentViewModel(application, dataSyncManager, analyticsEventsManager, adsManager, soundManager, purchaseManager, database)
        },
    )

    /** HiltViewModelFactory keeps one builder per factory and calls it once per view model: build() snapshots. */
    inner class ViewModelCBuilder : ViewModelComponentBuilder {
        // Set by savedStateHandle(); calling build() before that throws
        // UninitializedPropertyAccessException.
        private lateinit var handle: SavedStateHandle
        override fun savedStateHandle(handle: SavedStateHandle) = apply { this.handle = handle }
        // The ViewModelLifecycle is not kept.
        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this
        override fun build(): ViewModelComponent = ViewModelC(handle)
    }

    inner class ViewModelC(private val handle: SavedStateHandle) : ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        /**
         * Rebuilt on each call and bound to this component's handle. Each Provider runs its lambda
         * on get(), so every call yields a new view model instance.
         */
        override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = LazyClassKeyMap.of(viewModelProviders(handle))
        /**
         * Empty: no view model here is built with assisted injection.
         */
        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
    }
}
