package com.solririx.bible.free;

/**
 * Text shown by the Settings screen as a preview of the chosen font size (John 3:16).
 */
public class ApplicationClass {
	public static String Setting_Text = "እግዚአብሔር ዓለሙን እጅግ ስለ ወደደ በእርሱ የሚያምን ሁሉ እንዳይጠፋ የዘላለም ሕይወትም እንዲኖረው አንድ ልጁን ሰጠ።";
}
