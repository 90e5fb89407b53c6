/*
 * Defines a file-private no-argument lambda whose empty body returns Unit.
 */
package com.zenralix.imsdk.ui.presentation.viewmodel

private val SenMessageFromMediaTwo = {

}
