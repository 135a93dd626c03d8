package zyxd.fish.chat.data.bean;

/** One image of a list handed to an ImageListCallback (no caller reads its fields). */
public class TLDCImage {
}
