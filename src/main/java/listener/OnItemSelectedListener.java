package listener;

/** Told which row of a list was chosen. */
public interface OnItemSelectedListener {
    void onItemSelected(int position);
}
