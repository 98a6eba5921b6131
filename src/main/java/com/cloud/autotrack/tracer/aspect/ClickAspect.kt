/*
 * Intercepts Android listener callbacks for clicks, check changes, item clicks and selections,
 * dialog buttons, rating changes, seek-bar releases and radio-group changes. Each one reports the
 * widget involved to the shared ClickMgr and then lets the original callback run. Each advice
 * picks the argument that holds the view by its position and type-checks it first. A call with an
 * unexpected argument shape is not recorded, but its callback still proceeds. The report comes
 * before proceed(), so tracking happens before the app's own handler code runs.
 */
package com.cloud.autotrack.tracer.aspect

import android.content.DialogInterface
import android.view.View

import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect

@Aspect
class ClickAspect {

    /**
     * OnClickListener
     */
    @Around("execution(* android.view.View.OnClickListener.onClick(..))")
    fun aspectViewOnClick(joinPoint: ProceedingJoinPoint) {
        // onClick(View) passes the clicked view as its only argument. Because the report is made
        // before proceed(), it is recorded even if the handler later throws.
        if (joinPoint.args.isNotEmpty() && joinPoint.args[0] is View) {
            ClickMgr.instance.onViewClick(joinPoint.args[0] as View)
        }
        joinPoint.proceed()
    }

    /**
     * OnCheckedChangeListener
     */
    @Around("execution(* android.widget.CompoundButton.OnCheckedChangeListener.onCheckedChanged(..))")
    fun aspectCompoundButtonCheckedChange(joinPoint: ProceedingJoinPoint) {
        // onCheckedChanged(buttonView, isChecked) has the toggled CompoundButton as its first
        // argument, so a check change is reported as a click on that button.
        if (joinPoint.args.isNotEmpty() && joinPoint.args[0] is View) {
            ClickMgr.instance.onViewClick(joinPoint.args[0] as View)
        }
        joinPoint.proceed()
    }

    /**
     * OnItemClickListener
     */
    @Around("execution(* android.widget.AdapterView.OnItemClickListener.onItemClick(..))")
    fun aspectAdapterViewOnItemClick(joinPoint: ProceedingJoinPoint) {
        // onItemClick(parent, view, position, id) has the tapped row view at index 1, not the
        // AdapterView, so the reported path points at the item.
        if (joinPoint.args.size > 1 && joinPoint.args[1] is View) {
            ClickMgr.instance.onViewClick(joinPoint.args[1] as View)
        }
        joinPoint.proceed()
    }

    /**
     * DialogInterface.OnClickListener
     */
    @Around("execution(* android.content.DialogInterface.OnClickListener.onClick(..))")
    fun aspectDialogClick(joinPoint: ProceedingJoinPoint) {
        // onClick(dialog, which) carries no View. Both the dialog and the button index must be
        // present with the right types; anything else skips straight to proceed().
        if (joinPoint.args.size > 1 && joinPoint.args[0] is DialogInterface && joinPoint.args[1] is Int) {
            ClickMgr.instance.onDialogClick(
                    joinPoint.args[0] as DialogInterface,
                    joinPoint.args[1] as Int)
        }
        joinPoint.proceed()
    }

    /**
     * onItemSelected
     */
    @Around("execution(* android.widget.AdapterView.OnItemSelectedListener.onItemSelected(..))")
    fun aspectAdapterViewOnItemSelect(joinPoint: ProceedingJoinPoint) {
        // As with item clicks, index 1 of onItemSelected(parent, view, position, id) is the
        // selected row view.
        if (joinPoint.args.size > 1 && joinPoint.args[1] is View) {
            ClickMgr.instance.onViewClick(joinPoint.args[1] as View)
        }
        joinPoint.proceed()
    }

    /**
     * OnRatingBarChangeListener
     */
    @Around("execution(* android.widget.RatingBar.OnRatingBarChangeListener.onRatingChanged(..))")
    @Throws(Throwable::class)
    fun aspectRatingBarChange(joinPoint: ProceedingJoinPoint) {
        // onRatingChanged(ratingBar, rating, fromUser): the bar is the first argument.
        if (joinPoint.args.isNotEmpty() && joinPoint.args[0] is View) {
            ClickMgr.instance.onViewClick(joinPoint.args[0] as View)
        }
        joinPoint.proceed()
    }

    /**
     * SeekBar.OnSeekBarChangeListener
     */
    @Around("execution(* android.widget.SeekBar.OnSeekBarChangeListener.onStopTrackingTouch(..))")
    fun aspectSeekbarChange(joinPoint: ProceedingJoinPoint) {
        // Only onStopTrackingTouch is intercepted, so a drag produces one report when the finger
        // lifts rather than one per progress change.
        if (joinPoint.args.isNotEmpty() && joinPoint.args[0] is View) {
            ClickMgr.instance.onViewClick(joinPoint.args[0] as View)
        }
        joinPoint.proceed()
    }

    /**
     * OnCheckedChangeListener
     */
    @Around("execution(* android.widget.RadioGroup.OnCheckedChangeListener.onCheckedChanged(..))")
    fun aspectRadioGroupChange(joinPoint: ProceedingJoinPoint) {
        // onCheckedChanged(group, checkedId) reports the RadioGroup itself, not the checked
        // button, so the id of the chosen option is not passed on.
        if (joinPoint.args.isNotEmpty() && joinPoint.args[0] is View) {
            ClickMgr.instance.onViewClick(joinPoint.args[0] as View)
        }
        joinPoint.proceed()
    }

    companion object {
        /**
         * Created eagerly with the companion object, so aspectOf() never returns null.
         */
        private val sInstance = ClickAspect()

        /**
         * What AspectJ's compiler would add to the aspect: the one instance that every woven
         * listener hands its join point to.
         */
        @JvmStatic
        fun aspectOf(): ClickAspect = sInstance
    }
}
