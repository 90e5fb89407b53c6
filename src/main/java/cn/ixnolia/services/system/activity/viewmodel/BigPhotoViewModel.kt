/*
 * A view model with no members beyond BaseViewModel's; the big-photo layout binds it.
 */
package cn.ixnolia.services.system.activity.viewmodel

import cn.ixnolia.common.base.BaseViewModel

class BigPhotoViewModel : BaseViewModel()
