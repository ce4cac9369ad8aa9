package cn.valnetia.lib.autosize.internal;

/**
 * 可以让 Activity 实现此类以提供自定义 “设计图” 信息
 */
public interface CustomAdapt {

    /**
     * @return 如果为 {@code true} 则会将 {@code DisplayMetrics#widthPixels} 转换为 dp
     * 如果为 {@code false} 则会将 {@code DisplayMetrics#heightPixels} 转换为 dp
     */
    boolean isBaseOnWidth();

    /**
     * @return 设计图的尺寸大小, 备注: {@link #isBaseOnWidth()} 的值也可以影响最终结果
     * 如果为 {@code isBaseOnWidth() == true} 则这个值代表设计图的总宽度
     * 如果为 {@code isBaseOnWidth() == false} 则这个值代表设计图的总高度
     */
    float getSizeInDp();

}
