/*
 * Holds a tree of administrative regions stamped with a year: provinces contain cities, cities
 * contain areas, and areas contain the deepest level. Each node carries a code and a name. @Keep
 * keeps the classes and fields through code shrinking, and every level gives its name to pickers
 * through pickDisplayName.
 */
package com.quariria.dk.widget.datapicker;

import androidx.annotation.Keep;

import com.quariria.dk.widget.datapicker.widget.PickString;

import java.util.List;

@Keep
public class AdministrativeMap {
	public int year;

	public List<Province> provinces;

	@Keep
	public static class Province implements PickString {
		public String code;

		public String name;

		public List<City> city;

		@Override
		public String pickDisplayName() {
			return name;
		}
	}

	@Keep
	public static class City implements PickString {
		public String code;

		public String name;

		public List<Area> areas;

		@Override
		public String pickDisplayName() {
			return name;
		}
	}

	@Keep
	public static class Area implements PickString {
		public String code;
		public String name;
		public List<Country> countries;

		@Override
		public String pickDisplayName() {
			return name;
		}
	}

	/**
	 * This is the deepest level, and its nodes have no children.
	 */
	@Keep
	public static class Country implements PickString {
		public String code;
		public String name;

		@Override
		public String pickDisplayName() {
			return name;
		}
	}

}
