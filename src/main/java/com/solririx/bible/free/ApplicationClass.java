package com.solririx.bible.free;

/**
 * Text shown by the Settings screen as a preview of the chosen font size (John 3:16).
 */
public class ApplicationClass {
	public static String Setting_Text = "በእርሱ የሚያምን ሁሉ የዘላለም ሕይወት እንዲኖረው እንጂ እንዳይጠፋ እግዚአብሔር አንድያ ልጁን እስኪሰጥ ድረስ ዓለሙን እንዲሁ ወዶአልና።";
}
