package zyxd.ycm.live.data;

/** What the home page asks of its tab data. */
public interface HomeTopIndexDataImpl {
    /** Whether the age filter shows. */
    boolean showScreenAge();
}
