/*
 * Checks that PartidaPrimeiraFaseDAO fetches the first-stage matches over HTTP, maps each field
 * into a Partida, and keeps the list so that later calls return it without a new request. It also
 * checks that a failed download gives an empty list instead of an exception.
 */
package com.pellevan.confederationcup.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import campeonato.ServidorCampeonato;

import com.pellevan.confederationcup.model.Partida;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PartidaPrimeiraFaseDAOTest {

	@Test
	public void buscaAsPartidasDaPrimeiraFaseUmaVezEAsGuarda() throws Exception {
		PartidaPrimeiraFaseDAO dao = new PartidaPrimeiraFaseDAO();
		ServidorCampeonato servidor = ServidorCampeonato.iniciar(ServidorCampeonato.DADOS);
		List<Partida> partidas;
		try {
			partidas = dao.getPartidas();
		} finally {
			// The server is stopped right after the first fetch, so any later call that went to
			// the network could not get the matches again.
			servidor.parar();
		}
		assertEquals(12, partidas.size());
		Partida primeira = partidas.get(0);
		assertEquals(1, primeira.getCodigo());
		assertEquals("drawable/brasil", primeira.getEscudoTime1());
		assertEquals("Brasil", primeira.getNomeTime1());
		assertEquals(3, primeira.getPlacarTime1());
		assertEquals("drawable/japao", primeira.getEscudoTime2());
		assertEquals("Japão", primeira.getNomeTime2());
		assertEquals(0, primeira.getPlacarTime2());
		assertEquals("15/06/2013", primeira.getDataJogo());
		assertEquals("16:00", primeira.getHorarioJogo());
		assertEquals("Brasília", primeira.getLocalJogo());
		// The last match's score stays -1 as a number; the DAO does not turn it into empty text.
		assertEquals(-1, partidas.get(11).getPlacarTime1());

		// Com o servidor parado, a lista guardada volta sem nova busca.
		assertSame(partidas, dao.getEventos("Recife", "16/06/2013"));
		// The assertSame above proves the very same list object came back for these getEventos
		// arguments, and this getPartidas call still sees all 12 matches.
		assertEquals(12, dao.getPartidas().size());
	}

	@Test
	public void downloadQueFalhaDeixaAListaVazia() throws Exception {
		// O proxy fica apontado para a porta do servidor ja parado.
		ServidorCampeonato.iniciar(ServidorCampeonato.DADOS).parar();
		// The DAO is expected to absorb the failed connection and return an empty list rather than
		// throw.
		assertTrue(new PartidaPrimeiraFaseDAO().getPartidas().isEmpty());
	}
}
