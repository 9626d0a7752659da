/*
 * Ties each main category to the string id the API uses, its radio-button view id, a color
 * resource and a map marker resource, each through an override of the abstract methods. The two
 * static lookups go back from a view id or an API id to the constant.
 */
package tw.valdetec.a_buy.main;

import tw.valdetec.a_buy.R;

public enum Category {

	FOOD {
		@Override
		public String apiId() {
			return "1";
		}

		@Override
		public int viewId() {
			return R.id.category_food;
		}

		@Override
		public int colorId() {
			return R.color.colorFood;
		}

		@Override
		public int markerId() {
			return R.mipmap.marker_food;
		}
	},
	DELIVERY {
		@Override
		public String apiId() {
			return "10";
		}

		@Override
		public int viewId() {
			return R.id.category_delivery;
		}

		@Override
		public int colorId() {
			return R.color.colorDelivery;
		}

		@Override
		public int markerId() {
			return R.mipmap.marker_delivery;
		}
	},
	TRAVEL {
		@Override
		public String apiId() {
			return "11";
		}

		@Override
		public int viewId() {
			return R.id.category_travel;
		}

		@Override
		public int colorId() {
			return R.color.colorTravel;
		}

		@Override
		public int markerId() {
			return R.mipmap.marker_travel;
		}
	},
	LIFE {
		@Override
		public String apiId() {
			return "9";
		}

		@Override
		public int viewId() {
			return R.id.category_life;
		}

		@Override
		public int colorId() {
			return R.color.colorLife;
		}

		@Override
		public int markerId() {
			return R.mipmap.marker_life;
		}
	},
	LIKE {
		@Override
		public String apiId() {
			// MainActivity treats api id "0" as the liked category and reloads the list on login
			// or logout only while it is selected.
			return "0";
		}

		@Override
		public int viewId() {
			return R.id.category_like;
		}

		@Override
		public int colorId() {
			return R.color.colorLike;
		}

		@Override
		public int markerId() {
			// LIKE has no marker resource, so it returns 0, which is not a valid resource id.
			return 0;
		}
	};

	/**
	 * Scans values() in declaration order, so the checked id R.id.category_travel yields TRAVEL;
	 * an id that no constant owns throws AssertionError instead of returning null.
	 */
	public static Category findByViewId(int viewId) {
		for (Category category : values()) {
			if (category.viewId() == viewId) {
				return category;
			}
		}
		throw new AssertionError("Unknown View ID: " + viewId);
	}

	/**
	 * Matches with equals on the constant's id, so "11" gives TRAVEL; a null or unknown id matches
	 * nothing and ends in AssertionError.
	 */
	public static Category findByApiId(String apiId) {
		for (Category category : values()) {
			if (category.apiId().equals(apiId)) {
				return category;
			}
		}
		throw new AssertionError("Unknown api ID: " + apiId);
	}

	public abstract String apiId();

	public abstract int viewId();

	public abstract int colorId();

	public abstract int markerId();
}
