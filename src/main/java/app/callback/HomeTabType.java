package app.callback;

/** The home sub-tab kinds that HomeTopIndexData maps to tab ids. */
public enum HomeTabType {
    RECOMMEND_FRA, LOCAL_FRA, NEWCOMER
}
