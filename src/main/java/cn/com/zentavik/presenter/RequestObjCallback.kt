package cn.com.zentavik.presenter

import cn.com.zentavik.bean.info.CloudGroupInfo
import cn.com.zentavik.bean.info.GetPlayFileInfo
import cn.com.zentavik.bean.info.ResponseCommonInfo
import cn.com.zentavik.bean.info.UpdateMediaFileInfo
import com.lzy.okgo.callback.Callback

/**
 * Callback for a request of InternetUpdatePlayFilePresenter, picked by the last part of url; it
 * parses the reply into clazz and reports to the presenter's view. objects are the values the
 * callback passes back with the reply (uiCode, newFileName or groupId, groupName).
 */
@Suppress("UNCHECKED_CAST")
fun requestObjCallback(url: String, clazz: Class<*>, presenter: InternetUpdatePlayFilePresenter, vararg objects: Any): Callback<String> {
    val common = clazz as Class<ResponseCommonInfo>
    return when (url.substringAfterLast('/')) {
        // /User/… lists all files, the paged /Effect/… list comes second
        "getUiListIsVersion" -> if (url.contains("/Effect/")) {
            GetPlayFileSecondCallback(presenter, url, clazz as Class<GetPlayFileInfo>, presenter)
        } else {
            GetPlayFileCallback(presenter, url, clazz as Class<GetPlayFileInfo>, presenter)
        }
        "deleteUi" -> DeletePlayFileCallback(presenter, url, common, presenter)
        "updateMediaName" -> RenamePlayFileCallback(presenter, url, common, presenter, objects[0] as String, objects[1] as String)
        "upgradeDeviceUi" -> UpdatePlayFileCallback(presenter, url, common, presenter)
        "upgradeDeviceUiSplit" -> UpdatePlayFilePjCallback(presenter, url, common, presenter)
        "uploadMediaFile" -> UpdateMediaFileCallback(presenter, url, clazz as Class<UpdateMediaFileInfo>, presenter)
        "uploadMediaFail" -> UpdateMediaFileFailCallback(presenter, url, common, presenter)
        "uploadMediaSuccessIsVersion" -> UpdateMediaFileSuccessCallback(presenter, url, common, presenter)
        "groupEffectList" -> GetCloudGroupListCallback(presenter, url, clazz as Class<CloudGroupInfo>, presenter)
        "addGroupEffect" -> AddCloudGroupCallback(presenter, url, common, presenter)
        "delGroupEffect" -> DeleteCloudGroupCallback(presenter, url, common, presenter)
        "updateGroupEffectName" -> UpdateCloudGroupNameCallback(presenter, url, common, presenter, objects[0] as String, objects[1] as String)
        "updateEffectGroup" -> UpdateCloudGroupFileCallback(presenter, url, common, presenter)
        else -> throw IllegalArgumentException("No callback for $url")
    }
}
