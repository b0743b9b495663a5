/*
 * Implements m_2.c; SdkInitializer passes one into m_2.b.
 */
package app.pay.manager

import android.app.Application
import g.h.a.a.m_2

class SdkInitCallback(application: Application) :m_2.c
