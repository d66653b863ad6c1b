/*
 * Prepares the bank list request: only the path is set before base preparation runs.
 */
package app.core

import app.cod.BankInfo
import app.model.Resource

class BankList : BaseRequest<Resource<List<BankInfo>>>() {
    override fun prepare(): BaseRequest<Resource<List<BankInfo>>> {
        setRelativeUrl("express-cc/cod/openbank/getlist")
        super.prepare()
        return this
    }
}
