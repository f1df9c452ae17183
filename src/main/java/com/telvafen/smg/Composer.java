/*
 * Holds one list entry's display name and drawable id; the year argument is accepted but not kept.
 */
package com.telvafen.smg;

public class Composer {
	public static final String TAG = Composer.class.getSimpleName();
	public String name;
    
    @SuppressWarnings("unused")
	int image;

    public Composer(String name, String year, int image) {
        this.name = name;
        this.image = image;
    }

}
