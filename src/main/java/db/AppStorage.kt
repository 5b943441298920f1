package db

/** Where the app's images are served from: a setting (system property) with a plain default. */
object AppStorage {
    fun basePath(): String = System.getProperty("app.imagesBaseUrl", "https://data.studio.example/share/prod/images")
}
