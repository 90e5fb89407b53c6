package app.base

/**
 * A screen's state in BaseViewModel's StateFlow; screens extend it with their own fields.
 */
open class UiState
