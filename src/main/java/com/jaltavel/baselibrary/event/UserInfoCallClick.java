package com.jaltavel.baselibrary.event;

/** Posted when the call button of a profile is tapped: the open profile page starts the call. */
public class UserInfoCallClick {
}
