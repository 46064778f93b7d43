/*
 * Builds a lookup table that turns each BaseQuickAdapter.AnimationType constant into a small case
 * number, so code can branch on an animation type by array index. The table is filled once, when
 * the class loads.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Maps each {@link BaseQuickAdapter.AnimationType} ordinal to its switch case index.
 */
public final class AnimationSwitchMap {
	/**
	 * The array has one slot per enum constant and is indexed by ordinal. AlphaIn through
	 * SlideInRight get 1 to 5, and any constant not assigned below stays 0.
	 */
	public static final int[] $SwitchMap$com$chad$library$adapter$base$BaseQuickAdapter$AnimationType = new int[BaseQuickAdapter.AnimationType.values().length];

	static {
		$SwitchMap$com$chad$library$adapter$base$BaseQuickAdapter$AnimationType[BaseQuickAdapter.AnimationType.AlphaIn.ordinal()] = 1;
		$SwitchMap$com$chad$library$adapter$base$BaseQuickAdapter$AnimationType[BaseQuickAdapter.AnimationType.ScaleIn.ordinal()] = 2;
		$SwitchMap$com$chad$library$adapter$base$BaseQuickAdapter$AnimationType[BaseQuickAdapter.AnimationType.SlideInBottom.ordinal()] = 3;
		$SwitchMap$com$chad$library$adapter$base$BaseQuickAdapter$AnimationType[BaseQuickAdapter.AnimationType.SlideInLeft.ordinal()] = 4;
		$SwitchMap$com$chad$library$adapter$base$BaseQuickAdapter$AnimationType[BaseQuickAdapter.AnimationType.SlideInRight.ordinal()] = 5;
	}
}
