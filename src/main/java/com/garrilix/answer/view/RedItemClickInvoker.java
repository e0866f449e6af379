package com.garrilix.answer.view;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Closure for the click aspect. It unpacks the stored state and calls
 * RedItemClickListener.handleItemClick.
 */
public class RedItemClickInvoker extends AroundClosure {
    public RedItemClickInvoker(Object[] argv) {
        super(argv);
    }

    @Override
    public Object run(Object[] argv) {
        // State order is listener, adapter view, view, position, id, join point.
        Object[] args = this.state;
        RedItemClickListener.handleItemClick((RedItemClickListener) args[0], (AdapterView) args[1], (View) args[2],
                Conversions.intValue(args[3]), Conversions.longValue(args[4]), (JoinPoint) args[5]);
        return null;
    }
}
