/*
 * A CoordinatorLayout behavior that makes its child depend on every sibling and, on a dependency
 * change while deltaY is 0, stores the dependency's y minus the child's height.
 */
package com.welriren.weiyu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * 自定义Behavior继承
 */
public class TitleBehavior extends CoordinatorLayout.Behavior<View> {
    public TitleBehavior() {
        super();
    }

    public TitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float deltaY;

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // instanceof View holds for every non-null sibling.
        return dependency instanceof View;//确定依赖关系
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child,
                                          View dependency) {
        if (deltaY == 0) {
            deltaY = dependency.getY() - child.getHeight();
        }
        // Returning true reports the child as changed.
        return true;
    }
}
