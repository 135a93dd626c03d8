package app.media

/** The app's preference property under the names AppPrefs and UserSession use; see [utils.Preference]. */
typealias PrefDelegate<T> = utils.Preference<T>

typealias PreferenceDelegate<T> = utils.Preference<T>
