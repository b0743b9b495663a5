/*
 * Base for the animators, holding the Context and the WidgetListener they report through.
 */
package app.anim

import android.content.Context

abstract class BaseAnimator(val context:Context,val listener:WidgetListener)
