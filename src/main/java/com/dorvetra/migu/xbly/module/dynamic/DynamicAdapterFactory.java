/*
 * Turns server-described page modules into vlayout delegate adapters for a RecyclerView.
 * buildItems flattens a list of DynamicBean into a mixed list of TitleAdapterBean headers,
 * ContentBean modules and String markers. createAdapters then walks that list in order and, by
 * item type and by the ContentBean's component type from ComponentTypes, creates one or more
 * adapters, each with its own LayoutHelper padding, gaps and column count. createBigImageAdapters
 * does the same for TJBean model beans keyed by a style string, and getRecycledViewPool supplies a
 * pool with per-view-type cache limits.
 */
package com.dorvetra.migu.xbly.module.dynamic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.module.dynamic.adapter.BigImageNormalAdapter;
import com.dorvetra.migu.xbly.module.dynamic.adapter.DynamicBannerAdapter;
import com.dorvetra.migu.xbly.module.dynamic.adapter.HistoryModuleAdapter;
import com.dorvetra.migu.xbly.module.dynamic.adapter.ImageTextAdapter;
import com.dorvetra.migu.xbly.module.dynamic.adapter.NormalAdapter;
import com.dorvetra.migu.xbly.module.dynamic.adapter.ScrollViewAdapter;
import com.dorvetra.migu.xbly.module.dynamic.adapter.SmallNavigationFour;
import com.dorvetra.migu.xbly.module.dynamic.adapter.TingRecommendAdapter;
import com.dorvetra.migu.xbly.module.dynamic.adapter.TitleAdapter;
import com.dorvetra.migu.xbly.module.dynamic.adapter.bottomlist.ImageTextBottomListAdapter;
import com.dorvetra.migu.xbly.module.dynamic.adapter.bottomlist.NormalBottomListAdapter;
import com.dorvetra.migu.xbly.module.dynamic.bean.DynamicBean;
import com.dorvetra.migu.xbly.module.dynamic.bean.DynamicBean.ContentBean;
import com.dorvetra.migu.xbly.module.dynamic.bean.TJBean;
import com.dorvetra.migu.xbly.module.dynamic.bean.TitleAdapterBean;
import com.dorvetra.migu.xbly.utils.CommonUtil;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 布局factory
 **/
public class DynamicAdapterFactory {
	/**
	 * Written by every getRecycledViewPool call; being private, it is read nowhere else.
	 */
	private static RecyclerView.RecycledViewPool mRecycledViewPool;

	/**
	 * 动态Modules列表
	 **/
	public static ArrayList<Object> buildItems(List<DynamicBean> result) {
		// Output order mirrors input: a container contributes an optional title, then each of its
		// contents, then an optional bottom marker; a component contributes only its contents, and
		// a bean that is neither contributes nothing. For example, a container with a valid title,
		// two contents and isShowBottom true yields [TitleAdapterBean, content1, content2,
		// String].
		Object item;
		ArrayList<Object> list = new ArrayList<>();
		for (DynamicBean dynamicBean : result) {
			if (dynamicBean.isContainer()) {
				if (dynamicBean.isShowTitle() && CommonUtil.isValidString(dynamicBean.getTitle())) {
					// The header is added only when the bean asks for one and the title passes
					// isValidString; it also carries the container's link type, link value and
					// resource type for clicks.
					TitleAdapterBean titleAdapterBean = new TitleAdapterBean(8001, dynamicBean.getTitle());
					titleAdapterBean.setSubTitle(dynamicBean.getSubTitle());
					titleAdapterBean.setClickInfo(dynamicBean.getLinkType(),dynamicBean.getLinkValue(),dynamicBean.getResourceType());
					list.add(titleAdapterBean);
				}
				for (ContentBean contentBean : dynamicBean.getContent()) {
					item = contentBean;
					list.add(item);
				}
				if(dynamicBean.isShowBottom()){
					// Only the type of this object matters: createAdapters turns any String item
					// into a BottomLineAdapter, and the text is never passed on to a view.
					item = new String("hello");
					list.add(item);
				}
			} else if (dynamicBean.isComponent()) {
				for (ContentBean contentBean : dynamicBean.getContent()) {
					item = contentBean;
					list.add(item);
				}
			}
		}

		return list;
	}

	/**
	 * 应用内首页tabframent 适配器
	 *
	 * @param context
	 * @param objectList
	 * @param updatePosition
	 * @return
	 */
	public static List<DelegateAdapter.Adapter> createAdapters(Context context, ArrayList<Object> objectList, boolean updatePosition) {
		List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
		float oneDp = context.getResources().getDimension(R.dimen.dp_4);
		// getDimension already returns pixels for the current density; adding 0.5 before the int
		// cast rounds to the nearest pixel, so 27.5 px becomes 28 and 27.4 px becomes 27.
		int bottomLineDp = (int) (context.getResources().getDimension(R.dimen.dp_9) + 0.5f);
		int dp_10 = (int) (context.getResources().getDimension(R.dimen.dp_10) + 0.5f);
		float dp_14 = context.getResources().getDimension(R.dimen.dp_14);
		int dp_14_5 = (int) (context.getResources().getDimension(R.dimen.dp_14_5) + 0.5f);
		int dp_17 = (int) (context.getResources().getDimension(R.dimen.dp_17_5) + 0.5f);
		int dp_20 = (int) (context.getResources().getDimension(R.dimen.dp_20) + 0.5f);
		int dp_21_5 = (int) (context.getResources().getDimension(R.dimen.dp_21_5) + 0.5f);
		int dp_30 = (int) (context.getResources().getDimension(R.dimen.dp_30) + 0.5f);
		int dp_35 = (int) (context.getResources().getDimension(R.dimen.dp_35) + 0.5f);
		float width = context.getResources().getDimension(R.dimen.dp_160);
		float height = context.getResources().getDimension(R.dimen.dp_286);
		// ContentBean items are numbered from 1 in list order; titles and bottom markers do not
		// use up a number.
		int position = 1;
		for (Object item : objectList) {
			if (item instanceof TitleAdapterBean) {
				TitleAdapterBean titleAdapterBean = (TitleAdapterBean) item;
				LinearLayoutHelper helper = new LinearLayoutHelper();
				helper.setPadding(dp_20, 0, dp_20, 0);
				adapters.add(new TitleAdapter(context, helper, titleAdapterBean));
			} else if (item instanceof String) {
				LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
				layoutHelper.setPadding(dp_20, dp_10, dp_20, dp_10);
				adapters.add(new BottomLineAdapter(context, layoutHelper));
			} else if (item instanceof ContentBean) {
				ContentBean contentBean = (ContentBean) item;
				// The position is set before the switch, so every ContentBean gets a value, even
				// one whose type has no case.
				contentBean.setPosition(position);
				position++;
				// Switching on a String throws NullPointerException when getComponentType()
				// returns null. Every case except RADIO_STATION ends in continue, which skips the
				// position-- below.
				switch (contentBean.getComponentType()) {
					case ComponentTypes.BANNER:
						LinearLayoutHelper bannerHelper = new LinearLayoutHelper();
						// An aspect ratio of 2 makes the banner row twice as wide as it is tall.
						bannerHelper.setAspectRatio(2f);
						bannerHelper.setPadding(0, dp_10, 0, dp_10);
						adapters.add(new DynamicBannerAdapter(context, bannerHelper, contentBean, updatePosition));
						continue;
					case ComponentTypes.SMALL_NAVIGATION_FOUR:
						GridLayoutHelper smallNavigationFourHelper = new GridLayoutHelper(4);
						// With auto-expand off, a short last row keeps four-column cell widths
						// instead of stretching its items.
						smallNavigationFourHelper.setAutoExpand(false);
						smallNavigationFourHelper.setPadding(dp_20, dp_10, dp_20, dp_10);
						smallNavigationFourHelper.setVGap(dp_30);
						adapters.add(new SmallNavigationFour(context, smallNavigationFourHelper, contentBean));
						continue;
					case ComponentTypes.NAVIGATION_FOUR:
						//大号的4等分
						GridLayoutHelper navigationFourHelper = new GridLayoutHelper(4);
						navigationFourHelper.setAutoExpand(false);
						navigationFourHelper.setPadding(dp_35, dp_10, dp_35, dp_10);
						navigationFourHelper.setHGap(dp_21_5);
						navigationFourHelper.setVGap(dp_20);
						adapters.add(new SmallNavigationFour(context, navigationFourHelper, contentBean));
						continue;
					//一列
					case ComponentTypes.NAVIGATION_ONE_NO_TEXT:
					// NAVIGATION_ONE_NO_TEXT shares this case, so it gets the same single-column
					// layout and NormalAdapter as NAVIGATION_ONE.
					case ComponentTypes.NAVIGATION_ONE:
						LinearLayoutHelper navigationOneHelper = new LinearLayoutHelper();
						navigationOneHelper.setPadding(dp_20, dp_10, dp_20, dp_10);
						navigationOneHelper.setDividerHeight(dp_20);
						adapters.add(new NormalAdapter(context, navigationOneHelper, contentBean));
						continue;
					//两列
					case ComponentTypes.RESOURCE_TWO:
						GridLayoutHelper navigationTwoHelper = new GridLayoutHelper(2);
						navigationTwoHelper.setAutoExpand(false);
						navigationTwoHelper.setPadding(dp_20, dp_10, dp_20, dp_10);
						navigationTwoHelper.setHGap(dp_14_5);
						navigationTwoHelper.setVGap(dp_20);
						adapters.add(new NormalAdapter(context, navigationTwoHelper, contentBean));
						continue;
					//三列
					case ComponentTypes.RESOURCE_THREE:
						GridLayoutHelper navigationThreeHelper = new GridLayoutHelper(3);
						navigationThreeHelper.setAutoExpand(false);
						navigationThreeHelper.setPadding(dp_20, dp_10, dp_20, dp_10);
						navigationThreeHelper.setHGap(dp_17);
						navigationThreeHelper.setVGap(dp_20);
						adapters.add(new NormalAdapter(context, navigationThreeHelper, contentBean));
						continue;
					//小图标的两列
					case ComponentTypes.NAVIGATION_TWO:
						GridLayoutHelper navigationFourHelper2 = new GridLayoutHelper(2);
						navigationFourHelper2.setAutoExpand(false);
						navigationFourHelper2.setPadding(dp_20, dp_10, dp_20, dp_10);
						// setGap applies bottomLineDp (read from dp_9) to both the horizontal and
						// vertical gap, while the other grids set the two separately.
						navigationFourHelper2.setGap(bottomLineDp);
						adapters.add(new NormalAdapter(context, navigationFourHelper2, contentBean));
						continue;
					//一列
					case ComponentTypes.COLUMN_RESOURCE:
						LinearLayoutHelper columnResourceHelper = new LinearLayoutHelper();
						columnResourceHelper.setPadding(dp_20, dp_10, dp_20, dp_10);
						columnResourceHelper.setDividerHeight(dp_20);
						adapters.add(new ImageTextAdapter(context, columnResourceHelper, contentBean));
						continue;
					//正方形的排列
					case ComponentTypes.SQUARE_COLUMN_RESOURCE:
						LinearLayoutHelper squareColumnResourceHelper = new LinearLayoutHelper();
						squareColumnResourceHelper.setPadding(dp_20, dp_10, dp_20, dp_10);
						squareColumnResourceHelper.setDividerHeight(dp_20);
						// COLUMN_RESOURCE and SQUARE_COLUMN_RESOURCE get identical helpers; the
						// only input that differs is the content bean handed to ImageTextAdapter.
						adapters.add(new ImageTextAdapter(context, squareColumnResourceHelper, contentBean));
						continue;
					//	历史
					case ComponentTypes.HISTORY:
						adapters.add(new HistoryModuleAdapter(context, contentBean));
						continue;
					//列表类
					case ComponentTypes.MIDDLE_LIST:
					case ComponentTypes.LIST:
						// A list section can expand into up to three adapters: a title taken from
						// its first data entry, the list itself, and for MIDDLE_LIST a bottom
						// divider. getData() is expected to be non-null here.
						if (contentBean.getData().size() > 0) {
							ContentBean.DataBean dataBeanFirst = contentBean.getData().get(0);
							if (dataBeanFirst != null && CommonUtil.isValidString(dataBeanFirst.getName())) {
								TitleAdapterBean titleAdapterBean = new TitleAdapterBean(8001, dataBeanFirst.getName());
								titleAdapterBean.setClickInfo(dataBeanFirst.getLinkType(),dataBeanFirst.getLinkValue(),dataBeanFirst.getResourceType());
								LinearLayoutHelper titleHelper = new LinearLayoutHelper();
								titleHelper.setPadding(dp_20, 0, dp_20, 0);
								adapters.add(new TitleAdapter(context, titleHelper, titleAdapterBean));
							}
						}
						// A null style falls to NormalBottomListAdapter; only the two
						// image-and-text styles select ImageTextBottomListAdapter.
						if (contentBean.getStyle() != null && (contentBean.getStyle().equals(ComponentTypes.COLUMN_RESOURCE) || contentBean.getStyle().equals(ComponentTypes.SQUARE_COLUMN_RESOURCE))) {
							adapters.add(new ImageTextBottomListAdapter(context, contentBean));
						} else {
							adapters.add(new NormalBottomListAdapter(context, contentBean));
						}
						// Only MIDDLE_LIST can add the trailing divider, and only when its first
						// data entry asks for it.
						if(contentBean.getComponentType().equals(ComponentTypes.MIDDLE_LIST) && contentBean.getData().size() > 0 && contentBean.getData().get(0).isShowBottom()){
							LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
							layoutHelper.setPadding(dp_20, dp_10, dp_20, dp_10);
							adapters.add(new BottomLineAdapter(context, layoutHelper));
						}
						continue;
					//滚动bar
					case ComponentTypes.VIP_SCROLL:
					case ComponentTypes.NAVIGATION_SCROLL:
						adapters.add(new ScrollViewAdapter(context, contentBean));
						continue;
					case ComponentTypes.RADIO_STATION:
						// With no data, no adapter is added and a toast naming the component type
						// reports the configuration error. This case ends in break, so position--
						// runs and the next ContentBean receives the same position number.
						if(contentBean.getData()!=null && contentBean.getData().size()>0){
							adapters.add(new TingRecommendAdapter(context, contentBean));
						}else{
							ToastUtils.show(context,contentBean.getComponentType()+" 配置错误");
						}
						break;

				}
				// This line is reached only by RADIO_STATION and by types with no case, and it
				// undoes the increment above. For example, Banner, then an unknown type, then
				// ResourceTwo gives positions 1, 2 and 2.
				position--;
			}
		}


		return adapters;
	}

	/**
	 * Convenience overload that passes updatePosition false, the value the banner adapter
	 * receives.
	 */
	public static List<DelegateAdapter.Adapter> createAdapters(Context context, ArrayList<Object> objectList) {
		return createAdapters(context, objectList, false);
	}

	public synchronized static RecyclerView.RecycledViewPool getRecycledViewPool() {
		// Each call builds a fresh pool and overwrites the static field, so views are shared only
		// among RecyclerViews that are given the same returned instance.
		mRecycledViewPool = new RecyclerView.RecycledViewPool();
		// 设置缓存的个数
		mRecycledViewPool.setMaxRecycledViews(1, 12);
		// Each key is a view type returned by an adapter's getItemViewType; a type missing from
		// this list keeps the pool's default limit.
		mRecycledViewPool.setMaxRecycledViews(2, 4);
		mRecycledViewPool.setMaxRecycledViews(3, 10);
		mRecycledViewPool.setMaxRecycledViews(4, 15);
		mRecycledViewPool.setMaxRecycledViews(5, 15);
		mRecycledViewPool.setMaxRecycledViews(6, 6);
		mRecycledViewPool.setMaxRecycledViews(8, 6);
		mRecycledViewPool.setMaxRecycledViews(7, 5);
		mRecycledViewPool.setMaxRecycledViews(10, 5);
		mRecycledViewPool.setMaxRecycledViews(13, 3);
		mRecycledViewPool.setMaxRecycledViews(11, 5);
		mRecycledViewPool.setMaxRecycledViews(12, 2);
		mRecycledViewPool.setMaxRecycledViews(14, 20);
		mRecycledViewPool.setMaxRecycledViews(16, 15);
		mRecycledViewPool.setMaxRecycledViews(18, 6);
		mRecycledViewPool.setMaxRecycledViews(17, 6);
		mRecycledViewPool.setMaxRecycledViews(15, 5);
		// 101 is the view type BottomLineAdapter returns, so up to 6 divider rows are kept for
		// reuse.
		mRecycledViewPool.setMaxRecycledViews(100, 6);
		mRecycledViewPool.setMaxRecycledViews(101, 6);
		mRecycledViewPool.setMaxRecycledViews(102, 15);
		mRecycledViewPool.setMaxRecycledViews(103, 1);
		mRecycledViewPool.setMaxRecycledViews(104, 10);
		mRecycledViewPool.setMaxRecycledViews(105, 10);
		mRecycledViewPool.setMaxRecycledViews(106, 2);
		mRecycledViewPool.setMaxRecycledViews(107, 1);
		mRecycledViewPool.setMaxRecycledViews(108, 1);
		mRecycledViewPool.setMaxRecycledViews(110, 8);
		mRecycledViewPool.setMaxRecycledViews(111, 20);
		mRecycledViewPool.setMaxRecycledViews(19, 12);
		return mRecycledViewPool;
	}

	public static List<DelegateAdapter.Adapter> createBigImageAdapters(Context context, ArrayList<Object> objectList) {

		// Only TitleAdapterBean and TJBean model beans produce adapters here; ContentBean items
		// and String markers from buildItems are skipped.
		List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
		int dp_5 = (int) (context.getResources().getDimension(R.dimen.dp_5) + 0.5f);
		int dp_10 = (int) (context.getResources().getDimension(R.dimen.dp_10) + 0.5f);
		int dp_15 = (int) (context.getResources().getDimension(R.dimen.dp_15) + 0.5f);
		int dp_20 = (int) (context.getResources().getDimension(R.dimen.dp_20) + 0.5f);
		int dp_122 = (int) (context.getResources().getDimension(R.dimen.dp_122) + 0.5f);
		int dp_210 = (int) (context.getResources().getDimension(R.dimen.dp_210) + 0.5f);
		float dp_330_aspect = context.getResources().getDimension(R.dimen.dp_334);
		// dp_330 is read from the dp_340 resource and is the width term in every aspect ratio
		// below.
		int dp_330 = (int) (context.getResources().getDimension(R.dimen.dp_340) + 0.5f);
		int dp_420 = (int) (context.getResources().getDimension(R.dimen.dp_420) + 0.5f);

		for(int i = 0; i < objectList.size(); i++){
			Object item = objectList.get(i);
			if (item instanceof TitleAdapterBean) {
				TitleAdapterBean titleAdapterBean= (TitleAdapterBean) item;
				LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
				// Titles here are inset with margins rather than the padding createAdapters uses.
				layoutHelper.setMargin( dp_20, 0, dp_20, 0);
				adapters.add( new TitleAdapter(context, layoutHelper,titleAdapterBean));
			}else if(item instanceof TJBean.ResultBean.ModelBean) {
				TJBean.ResultBean.ModelBean modelBean = (TJBean.ResultBean.ModelBean) item;
				// Switching on a null style throws NullPointerException; unrecognised styles take
				// the default branch, which is set up exactly like "normal".
				switch (modelBean.getStyle()) {
					case "normal":
						LinearLayoutHelper normalHelper = new LinearLayoutHelper();
						normalHelper.setMargin(dp_20, dp_10, dp_15, dp_5);
						normalHelper.setDividerHeight(dp_15);
						// With spanCount 1 and no gap, calcItemWidth reduces to dp_330 / dp_420, a
						// width-to-height ratio; if these resolve to 340 and 420 px, the ratio is
						// about 0.81, so the row is taller than it is wide.
						normalHelper.setAspectRatio(DynamicViewUtils.calcItemWidth(context, 1, dp_420, dp_330, 0, false));
						adapters.add(new BigImageNormalAdapter(context, normalHelper, modelBean));
						break;

					case "client":
						LinearLayoutHelper clientHelper = new LinearLayoutHelper();
						clientHelper.setMargin(dp_20, dp_10, dp_15, dp_5);
						clientHelper.setDividerHeight(dp_15);
						// "client" uses dp_122 as the height; for example 340 / 122 is about 2.79,
						// which gives a wide, short row.
						clientHelper.setAspectRatio(DynamicViewUtils.calcItemWidth(context, 1, dp_122, dp_330, 0, false));
						adapters.add(new BigImageNormalAdapter(context, clientHelper, modelBean));
						break;

					case "670*420":
						LinearLayoutHelper helper = new LinearLayoutHelper();
						helper.setMargin(dp_20, dp_10, dp_15, dp_5);
						helper.setDividerHeight(dp_15);
						// This style uses dp_210 as the height; for example 340 / 210 is about
						// 1.62.
						helper.setAspectRatio(DynamicViewUtils.calcItemWidth(context, 1, dp_210, dp_330, 0, false));
						adapters.add(new BigImageNormalAdapter(context, helper, modelBean));
						break;
					default:
						LinearLayoutHelper defalutHelper = new LinearLayoutHelper();
						defalutHelper.setMargin( dp_20, dp_10, dp_15, dp_5);
						defalutHelper.setDividerHeight(dp_15);
						defalutHelper.setAspectRatio(DynamicViewUtils.calcItemWidth(context, 1, dp_420, dp_330, 0, false));
						adapters.add(new BigImageNormalAdapter(context, defalutHelper, modelBean));
						break;
				}
			}
		}
		return adapters;
	}

	/**
	 * Adapter for the single divider row that stands for a String marker; it shows one static view
	 * and binds no data.
	 */
	static class BottomLineAdapter extends DelegateAdapter.Adapter<LineViewHolder>{

		private LayoutHelper layoutHelper;

		private Context context;

		@Override
		public void onBindViewHolder(LineViewHolder holder, int position) {
			bindLineHolder(holder,position);
		}

		@Override
		public LineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createLineHolder(parent,viewType);
		}

		public BottomLineAdapter( Context context,LayoutHelper layoutHelper) {
			this.context=context;
			this.layoutHelper=layoutHelper;
		}

		@Override
		public LayoutHelper onCreateLayoutHelper() {
			// Returns the helper supplied by the caller, so the padding chosen in createAdapters
			// applies to the divider.
			return layoutHelper;
		}

		public LineViewHolder createLineHolder(ViewGroup parent, int viewType) {
			// Inflating against the parent with attachToRoot false gives the view layout params
			// from the parent without adding it; RecyclerView attaches it later.
			View view = LayoutInflater.from(context).inflate (R.layout.view_bottom_line,parent,false);
			return new LineViewHolder(view);
		}

		/**
		 * There is nothing to bind, because the divider view has no per-item data.
		 */
		public void bindLineHolder(LineViewHolder holder, int position) {

		}

		@Override
		public int getItemCount() {
			// Each BottomLineAdapter shows exactly one row.
			return 1;
		}

		@Override
		public int getItemViewType(int position) {
			// A fixed view type of 101 lets every divider row share one pool slot, whose limit is
			// set in getRecycledViewPool.
			return 101;
		}

	}

	static class LineViewHolder extends RecyclerView.ViewHolder {

		public LineViewHolder(View itemView) {
			super(itemView);
		}
	}
}
