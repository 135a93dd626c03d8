package view

/** A page that RegisterPresenter works for (its answers go to the page's ResultCallback). */
interface RegisterView
