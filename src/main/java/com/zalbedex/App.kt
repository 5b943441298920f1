package com.zalbedex

import android.app.Application
import com.zalbedex.di.AppComponent
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking

/** The Application, as Hilt would generate it: it owns the singleton component and runs the start. */
class App : Application(), GeneratedComponentManager<Any> {
    private val componentManager = ApplicationComponentManager { AppComponent(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    val component: AppComponent
        get() = generatedComponent() as AppComponent

    override fun onCreate() {
        super.onCreate()
        runBlocking { component.start() }
    }
}
