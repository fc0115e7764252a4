/*
 * Lists the services, each pairing the activity class that opens it with a display title and a
 * drawable resource for its banner or logo.
 */
package br.com.gardania.redesabesp.enumeration

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.view.activity.ActivityCanalRh
import br.com.gardania.redesabesp.view.activity.ActivityHolerite
import br.com.gardania.redesabesp.view.activity.CalendarioCompensacaoActivity
import br.com.gardania.redesabesp.view.activity.ConveniosActivity
import br.com.gardania.redesabesp.view.activity.EventosActivity
import br.com.gardania.redesabesp.view.activity.MinhasReservasListActivity
import br.com.gardania.redesabesp.view.activity.SalaReuniaoActivity

/**
 * The properties are var and each enum constant is one shared instance, so an assignment changes
 * the value for every user for the rest of the process.
 */
enum class TipoServicosEnum(var classe: Class<*>, var titulo: String, var imagem: Int) {


    CANAL_RH(ActivityCanalRh::class.java, "Canal RH",R.drawable.canalrh),
    HOLERITE(ActivityHolerite::class.java,"Holerite",R.drawable.banner_holerite),
    COWORKING(MinhasReservasListActivity::class.java,"Coworking",R.drawable.logo_coworking),
    SALA_REUNIAO(SalaReuniaoActivity::class.java,"Sala de Reunião",R.drawable.banner_reuniao),
    COMPENSACAO(CalendarioCompensacaoActivity::class.java,"Compensação",R.drawable.banner_compensacao),
    CONVENIOS(ConveniosActivity::class.java,"Convênios",R.drawable.banner_convenio),
    /**
     * Declaration order sets ordinal and the order returned by values(), so reordering entries
     * reorders any list built from values().
     */
    EVENTOS(EventosActivity::class.java,"Eventos",R.drawable.banner_eventos)
}
