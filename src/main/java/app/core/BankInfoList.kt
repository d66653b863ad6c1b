/*
 * Prepares the bank-info request by overriding prepare(); its body depends on whether a protocol
 * code was given.
 */
package app.core

import app.cod.BankInfo
import app.cod.ProtocolCode
import app.model.Resource
import com.google.gson.JsonObject

class BankInfoList(val protocolCode: ProtocolCode?) : BaseRequest<Resource<List<BankInfo>>>() {
    override fun prepare(): BaseRequest<Resource<List<BankInfo>>> {
        setRelativeUrl("express-cc/cod/openbank/getBankInfo")
        // With no protocol code, a fixed levelType JSON body is sent; otherwise the protocol code
        // object itself becomes the body.
        if (protocolCode == null) {
            val content: JsonObject = JsonObject()
            content.addProperty("levelType", "01")
            setBody(content)
        } else {
            setBody(protocolCode)
        }
        // Base preparation runs only after the URL and body are set.
        super.prepare()
        return this
    }
}
