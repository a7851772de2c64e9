package com.common;

/**
 * The type of NameDicitionaryPage's sideBar field, which is never set or used; the page shows a
 * WaveSideBarSearch instead.
 */
public class WaveSideBar {
}
