/*
 * Builds the English strings the game shows: the name and score labels, the help text and the tip
 * asking for vertical screen mode.
 */
package iec.spacejunkie.en;

public class SetLanguage {	

	String name;		
	String score;		

	String helpStr;	

	String vScreenTip;
	
	public SetLanguage(){
		name = "NAME";
		score = "SCORE";

		// Reads the app name from resources, so GameMID.gm must exist before this constructor
		// runs; the help text's About section pairs that name with the version from
		// GameMID.getVersionName.
		String appName = GameMID.gm.getString(R.string.app_name);

		// Curly quotes and apostrophes are written as Unicode escapes, and blank lines separate
		// the help sections.
		helpStr = "Our YUP-Polo 11 space capsule is finished with its space mission and on its way home. " +
		"But wait! Its path is suddenly inundated by space junk! Help steer it clear of the space junk " +
		"and get it home!\n" +
		"\n" +
		"Instructions:\n" +
		"Hold or release \u201cFire\u201d button to control Space Capsule\u2019s " +
		"flight path.\n" +
		"For Touch phones, tap, hold and release screen for same effect. Swipe right to speed up, swipe left to slow down.  " +
		"Swipe right multiple times in sequence to get into Hyperspeed mode.\n" +
		"\n" +
		"Stage\n" +
		"Cover the required distance for each stage to unlock the next.Score points and get stars with a combination of " +
		"distance travelled, gold coins collected and use of the Hyperspeed mode.Get ALL 3 stars!\n" +
		"\n" +
		"Ultimate Test\n" +
		"Ultimate Test is a random combination of 3 stages for challenge of a long distance swim! Good luck!\n" +
		"\n" +
		"About\n" +
		appName + " " + GameMID.getVersionName(GameMID.gm) + "\n" +
		"Mobile Game\n" +
		"Copyright, 2015\n" +
		"Sample Studio Ltd\n" +
		"www.studio.example\n" +
		"All rights reserved.\n" +
		"For feedback:\n" +
		"feedback@studio.example\n";
		
		vScreenTip = "This game doesn\u2019t support horizontal " +
				"screen mode, please change to vertical screen mode.";
	}
}
