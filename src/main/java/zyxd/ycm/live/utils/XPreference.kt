package zyxd.ycm.live.utils

/** The app's preference property under the name this module uses; see [utils.Preference]. */
typealias XPreference<T> = utils.Preference<T>
