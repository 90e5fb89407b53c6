/*
 * Groups eight nullable, mutable strings such as key id, secret and token; Serializable lets
 * instances pass through Java serialization.
 */
package cn.ixnolia.services.system.http.data

import java.io.Serializable

data class OssParamData(
    var access_key_id :String ?,
    var bucketName :String ?,
    var path :String ?,
    var security_token :String ?,
    var requestId :String ?,
    var access_key_secret :String ?,
    var host :String?,
    var outTime :String ?,
): Serializable{

}
