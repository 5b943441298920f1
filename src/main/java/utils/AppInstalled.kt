package utils

import android.content.Context
import android.content.pm.PackageManager

/** Whether the package manager knows an app with this package name. */
fun isAppInstalled(context: Context, packageName: String): Boolean =
    try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
