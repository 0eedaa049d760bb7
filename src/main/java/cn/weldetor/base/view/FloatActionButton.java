/*
 * An image view that fades and scales itself in or out over 300 ms. show and hide each cancel the
 * other's pending runnable before posting their own, so the last call wins unless an animation has
 * already started. A show also waits 600 ms before it runs.
 */
package cn.weldetor.base.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Title: FloatActionButton
 * <p>
 * Description: 实现悬浮按钮
 */
public final class FloatActionButton extends AppCompatImageView {


    public FloatActionButton(Context context) {
        super(context);
    }

    public FloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }




    /** 过渡动画时间（毫秒）*/
    private static final int ANIM_TIME = 300;
    /** 显示，也就是慢慢变得可见，比如刚开始还是透明的，然后变得可见*/
    public void show() {
        removeCallbacks(mHideRunnable);
        postDelayed(mShowRunnable, ANIM_TIME*2);
    }
    /** 隐藏，当和前一个状态不一样的时候，执行过渡动画*/
    public void hide() {
        removeCallbacks(mShowRunnable);
        post(mHideRunnable);
    }

    private final Runnable mShowRunnable = () -> {

        // Only INVISIBLE is switched back, so a view set to GONE stays hidden while it animates.
        if (getVisibility() == INVISIBLE) {
            setVisibility(VISIBLE);
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(ANIM_TIME);
        animator.addUpdateListener(animation -> {
            float currentScale = (float) animation.getAnimatedValue();

            setAlpha(currentScale);
            setScaleX(currentScale);
            setScaleY(currentScale);

        });
        animator.start();

    };

    private final Runnable mHideRunnable = () -> {

        // Returning early skips replaying the fade on a view that is already hidden.
        if (getVisibility() == INVISIBLE) {
            return;
        }

        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(ANIM_TIME);
        animator.addUpdateListener(animation -> {
            float currentScale = (float) animation.getAnimatedValue();
            setAlpha(currentScale);

            setScaleX(currentScale);
            setScaleY(currentScale);

            // The animator's final frame delivers exactly 0, and that is where the view becomes
            // INVISIBLE, so the show runnable can bring it back.
            if (currentScale == 0.0f){
                setVisibility(INVISIBLE);
            }

        });
        animator.start();

    };

}
