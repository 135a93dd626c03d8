package view

/** A page that PerfectInfoPresenter works for (its answers go to the page's ResultCallback). */
interface PerfectInfoView
