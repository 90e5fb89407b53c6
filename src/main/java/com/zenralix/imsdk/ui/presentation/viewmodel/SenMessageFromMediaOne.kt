/*
 * Defines an internal no-argument lambda whose empty body returns Unit.
 */
package com.zenralix.imsdk.ui.presentation.viewmodel

internal val SenMessageFromMediaOne = {

}
