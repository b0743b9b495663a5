/*
 * Empty open base type, so that every A/B config model fits one list.
 */
package config

open class BaseAbConfig
