/*
 * Holds three mutable strings; MainAct binds it as BR.viewModel.
 */
package cn.ixnolia.services.system.activity

import cn.ixnolia.common.base.BaseViewModel

class MainViewModel : BaseViewModel() {

    var dataSampleBtn = "Sample"
    var dataDemoBtn = "Demo"
    var demo = "Demo"
}
