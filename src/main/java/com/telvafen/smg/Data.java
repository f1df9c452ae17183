/*
 * Supplies the gun list as static data: getOneSection builds a one-section table of Composer
 * entries, each pairing a name with its thumbnail drawable, and the other two methods collect
 * sections from it. The entry order, from index 0 AK74U to 19 Uzi, is the same index order Bullets
 * uses to name guns.
 */
package com.telvafen.smg;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Data {
	public static final String TAG = Data.class.getSimpleName();

	/**
	 * @return This will return all of the data, one pair per section.
	 */
	public static List<Pair<String, List<Composer>>> getAllData() {
		List<Pair<String, List<Composer>>> allData = new ArrayList<Pair<String, List<Composer>>>();

		// The bound of 1 matches the single name in sectionNames; raising it without adding
		// sections sends getOneSection out of range.
		for (int i = 0; i < 1; i++) {
			allData.add(getOneSection(i));
		}

		return allData;
	}

	/**
	 * @return This will flatten the data, so there is no separation between sections.
	 */
	public static List<Composer> getFlattenedData() {
		List<Composer> flatData = new ArrayList<Composer>(); 
		
		// Only the list half of each pair is kept, so section titles are dropped.
		for (int i = 0; i < 1; i++) {
			flatData.addAll(Data.getOneSection(i).second);
		}
		return flatData;
	}
	
	
	/**
	 * Rebuilds both arrays on every call and returns a fixed-size list view over the chosen row;
	 * any index other than 0 throws ArrayIndexOutOfBoundsException.
	 */
	public static Pair<String, List<Composer>> getOneSection(int index) {
		
		String[] sectionNames = { "Submachine Guns"};
		Composer[][] composerData = new Composer[][] {
				new Composer[] 
						{ new Composer("AK74U", null, R.drawable.ak74u_thumb), 
						  new Composer("Kiparis", null, R.drawable.kiparis_thumb), 
						  new Composer("Mac", null, R.drawable.mac_thumb), 
						  new Composer("MP5K", null, R.drawable.mp5k_thumb),
						  new Composer("MP7", null, R.drawable.mp7_thumb), 
						  new Composer("MP9", null, R.drawable.mp9_thumb), 
						  new Composer("MPL", null, R.drawable.mpl_thumb), 
						  new Composer("P90", null, R.drawable.p90_thumb), 
						  new Composer("PDWR", null, R.drawable.pdwr_thumb),
						  new Composer("PM63", null, R.drawable.pm63_thumb), 
						  new Composer("PM9", null, R.drawable.pm9_thumb), 
						  new Composer("PP19", null, R.drawable.pp19_thumb), 
						  new Composer("PP2000", null, R.drawable.pp2000_thumb), 
						  new Composer("PP90M1", null, R.drawable.pp90m1_thumb),
						  new Composer("PP-Bizon", null, R.drawable.ppbizon_thumb), 
						  new Composer("QBZ95B", null, R.drawable.qbz95b_thumb), 
						  new Composer("Spectre", null, R.drawable.spectre_thumb), 
						  new Composer("Tec-9", null, R.drawable.tec9_thumb), 
						  new Composer("UMP45", null, R.drawable.ump45_thumb), 
						  new Composer("Uzi", null, R.drawable.uzi_thumb)
			}
		
		};

		
		
		return new Pair<String, List<Composer>>(sectionNames[index],
				Arrays.asList(composerData[index]));
	}

}
